/*
 * Serializable tag that holds a name and an integer grade; LabelGrade has four constants.
 */
package com.xys.yyh.bean;

import java.io.Serializable;

public class Label implements Serializable {
    public String name;
    public int grade;

    public Label(String name, int grade) {
        this.name = name;
        this.grade = grade;
    }

    public enum LabelGrade {
        Blue, Purple, Red, Gold;
        /**
         * Computed from declaration order, so Blue is 1 and Gold is 4; reordering the constants
         * changes every value.
         */
        public final int value = ordinal() + 1;
    }
}
