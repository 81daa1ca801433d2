package com.jalnedor.common_module.code.bean;

/**
 * The app version the server offers (edu/system/update); CommonApi.checkUpdate only names the type,
 * and the update screens that read it are not in the program.
 */
public class VersionBean {
}
