package com.torlanex.jlongg.main.adpter;

/** The batch bookkeeping list: what a row's parts ask of its page. */
public class NewAllAccountAdapter {

    public interface AllAccountListener {
        void selectCompany(int position);

        void selectDate(int position);

        void selectProject(int position);

        void selectSubProject(int position);

        void selectRemark(int position);

        void addSubProject(int position);

        void selectRole(int position);

        void deleteSubProject(int position);
    }
}
