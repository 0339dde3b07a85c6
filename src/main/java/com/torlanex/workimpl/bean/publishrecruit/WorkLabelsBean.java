package com.torlanex.workimpl.bean.publishrecruit;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of job labels (salary, welfare, working time...). type is the group's id; is_note 1 lets
 * the user write his own entry (an item with a negative id whose name is the note); is_must 1 asks
 * for a choice before posting.
 */
public class WorkLabelsBean {
    public Integer type;
    public String name;
    public int is_note;
    public int is_must;
    public boolean isWorkDateAndWorkTime;
    public List<Item> list = new ArrayList<>();

    /** A copy whose items can be edited without touching this group. */
    public WorkLabelsBean deepCopy() {
        WorkLabelsBean copy = new WorkLabelsBean();
        copy.type = type;
        copy.name = name;
        copy.is_note = is_note;
        copy.is_must = is_must;
        copy.isWorkDateAndWorkTime = isWorkDateAndWorkTime;
        copy.list = new ArrayList<>();
        for (Item item : list) {
            Item itemCopy = new Item();
            itemCopy.id = item.id;
            itemCopy.name = item.name;
            itemCopy.isCheck = item.isCheck;
            copy.list.add(itemCopy);
        }
        return copy;
    }

    /** One label; a negative id is the user's own entry. */
    public static class Item {
        public int id;
        private String name;
        private boolean isCheck;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        /** The user's own date or time of a working-time group. */
        public boolean isWorkDateOrWorkTimeCustom() {
            return id < 0;
        }

        /** Takes a written working date or time (the note of a post) as this entry, chosen. */
        public void noteConvertToWorkDateOrTime(String note) {
            name = note;
            isCheck = true;
        }
    }

    /** Group types. */
    public static final class WorkLabelType {
        /** Groups that only part-time jobs have. */
        public static final int PART_TIME = 4;

        public static boolean isNotPartTimeLabel(Integer type) {
            return type == null || type != PART_TIME;
        }
    }
}
