/*
 * Gives each row of the all-account list a shared click handler, with concrete subclasses
 * supplying the binding through bindHolder. The handler sends each click to the listener's method
 * for the tapped view's id, passing the row's adapter position. Each subclass can register the
 * same onClickListener on its views, and the listener field must hold a value before any of those
 * views is clicked.
 */
package com.torlanex.jlongg.main.adpter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanex.jlongg.R;
import com.torlanex.jlongg.main.bean.AccountAllWorkBean;

import java.util.List;

public abstract class AllAccountRecycleViewHolder extends RecyclerView.ViewHolder {
    protected Activity activity;
    protected List<AccountAllWorkBean> list;
    protected NewAllAccountAdapter.AllAccountListener allAccountListener;

    public AllAccountRecycleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Subclasses fill the row's views from the given list; isEdit is passed through for them to
     * read as they need.
     */
    public abstract void bindHolder(int isEdit, List<AccountAllWorkBean> list);


    /**
     * One listener is shared by every clickable view of the row, so its views are told apart only
     * by their id. getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the row is
     * being removed or rebound.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.lin_company:
                    allAccountListener.selectCompany(getAdapterPosition());
                    break;
                case R.id.rea_date:
                    allAccountListener.selectDate(getAdapterPosition());
                    break;
                case R.id.rea_project:
                    allAccountListener.selectProject(getAdapterPosition());
                    break;
                case R.id.rea_sub_name:     //选择分项工程
                    allAccountListener.selectSubProject(getAdapterPosition());
                    break;
                case R.id.rea_remark:
                    allAccountListener.selectRemark(getAdapterPosition());
                    break;
                case R.id.rea_add_sub_projrct:
                    allAccountListener.addSubProject(getAdapterPosition());
                    break;
                case R.id.rea_role:
                    allAccountListener.selectRole(getAdapterPosition());
                    break;
                case R.id.tv_delete_sub:
                    allAccountListener.deleteSubProject(getAdapterPosition());
                    // Clicks on views with any other id fall through and do nothing.
                    break;
            }
        }
    };
}
