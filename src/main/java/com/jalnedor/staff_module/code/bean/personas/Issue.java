package com.jalnedor.staff_module.code.bean.personas;

/**
 * The kinds of persona question, each with the item type its row is shown with.
 */
public enum Issue {
    ShortAnswer(1),
    MultipleChoice(2),
    UpLoadImage(3);

    public final int type;

    Issue(int type) {
        this.type = type;
    }
}
