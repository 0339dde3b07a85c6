package com.torlanex.jlongg.tax.bean;

import com.torlanex.jlongg.db.datacenter.entity.JgjWageTemplate;

/**
 * A workmate of the user's bookkeeping, with the wage templates of 记工 (tpl_info_first) and 记账
 * (tpl_info_two); account_select and editor are the list's own marks.
 */
public class TaxJgjAddrList {
    private long id;
    private String real_name;
    private JgjWageTemplate tpl_info_first;
    private JgjWageTemplate tpl_info_two;
    private transient boolean account_select;
    private transient boolean editor;

    public long getId() {
        return id;
    }

    public String getReal_name() {
        return real_name;
    }

    public JgjWageTemplate getTpl_info_first() {
        return tpl_info_first;
    }

    public JgjWageTemplate getTpl_info_two() {
        return tpl_info_two;
    }

    public boolean isAccount_select() {
        return account_select;
    }

    public void setAccount_select(boolean account_select) {
        this.account_select = account_select;
    }

    public boolean isEditor() {
        return editor;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }
}
