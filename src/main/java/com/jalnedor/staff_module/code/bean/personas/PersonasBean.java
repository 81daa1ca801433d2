package com.jalnedor.staff_module.code.bean.personas;

public class PersonasBean {
}
