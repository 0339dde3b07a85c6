package com.torlanex.jlongg.main.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlanex.jlongg.R;
import com.torlanex.jlongg.main.util.MessageFilterUtils;
import com.torlanex.workimpl.bean.worklist.PorcelainAreaConfigBean;
import com.jz.basic.imageloader.ImageLoaderOption;
import com.jz.basic.imageloader.ImageLoaderProxy;
import com.jz.basic.tools.DisplayUtils;

import java.util.HashMap;

/**
 * Grid of top menu cells whose width is derived from the screen width rather than from the layout.
 */
public class ChatTopMenuAdapter extends BaseQuickAdapter<PorcelainAreaConfigBean, BaseViewHolder> {
    private Context mContext;

    public ChatTopMenuAdapter(Context context) {
        super(R.layout.item_chat_top_menu);
        mContext = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_top_menu, parent, false);
        int screenWidth = DisplayUtils.getScreenWidth(mContext);
        int size = 5;
        int divider = 10;
        // Each cell is 1.1 screen widths divided by 5. On a 1080px screen: (1080 + 108) / 5 =
        // 237px, so about 4.5 cells fit across.
        int itemWidth = (screenWidth + screenWidth / divider) / size;
        view.getLayoutParams().width = itemWidth;
        BaseViewHolder holder = createBaseViewHolder(view);
        bindViewClickListener(holder);
        return holder;
    }

    /**
     * Click listeners are attached only if they are already registered when the holder is created.
     * The position passed back has the header count removed, so it indexes the data list.
     */
    private void bindViewClickListener(final BaseViewHolder baseViewHolder) {
        if (baseViewHolder == null) {
            return;
        }
        View view = baseViewHolder.itemView;
        if (view == null) {
            return;
        }
        if (getOnItemClickListener() != null) {
            view.setOnClickListener(v -> setOnItemClick(v,baseViewHolder.getLayoutPosition() - getHeaderLayoutCount()));
        }
        if (getOnItemLongClickListener() != null) {
            view.setOnLongClickListener(v -> setOnItemLongClick(v,baseViewHolder.getLayoutPosition() - getHeaderLayoutCount()));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PorcelainAreaConfigBean item) {
        TextView tvTodayRecommend = helper.getView(R.id.tv_today_recommend);
        View subscriptionRedPoint = helper.getView(R.id.subscribe_red_view);
        AppCompatImageView ivTopImg = helper.getView(R.id.iv_top_img);
        AppCompatTextView todayRecommenTip = helper.getView(R.id.badge_today_recommend);
        // Badges change only for type 2 within its time range, or for type 3. Any other item keeps
        // whatever visibility the recycled view already had.
        if (item.getUnreadType() != null && ((item.getUnreadType() == 2 && item.isInTimeRange()) || item.getUnreadType() == 3)) {
            if (item.getIdentify() != null&&MessageFilterUtils.INSTANCE.getUnreadState(item.getIdentify())) {
                // Type 2 shows a plain red dot. Type 3 shows the unread count, capped at "99+"
                // from 100 up.
                if (item.getUnreadType() == 2) {
                    subscriptionRedPoint.setVisibility(View.VISIBLE);
                    todayRecommenTip.setVisibility(View.INVISIBLE);
                } else {
                    if (item.getUnreadNum() > 0) {
                        todayRecommenTip.setVisibility(View.VISIBLE);
                        if (item.getUnreadNum() < 100) {
                            todayRecommenTip.setText(item.getUnreadNum() + "");
                        } else {
                            todayRecommenTip.setText("99+");
                        }
                    } else {
                        todayRecommenTip.setVisibility(View.INVISIBLE);
                    }
                    subscriptionRedPoint.setVisibility(View.INVISIBLE);
                }
                // Entries are only ever set to true here, so once an identify is marked unread,
                // getUnreadMap keeps returning true for it.
                unreadMap.put(item.getIdentify(), true);
            } else {
                subscriptionRedPoint.setVisibility(View.INVISIBLE);
                todayRecommenTip.setVisibility(View.INVISIBLE);
            }
        }
        tvTodayRecommend.setText(item.getName());

        if (item.getIcons() != null && item.getIcons().getFeature() != null) {
            String topMenuItemPicture = item.getIcons().getFeature();
            ImageLoaderOption options = new ImageLoaderOption();

            // The image loads only when a feature icon exists; otherwise the recycled view keeps
            // its previous image.
            ImageLoaderProxy.instance().loadInto(mContext, getImgUrl(topMenuItemPicture), ivTopImg, options);
        }

    }

    private HashMap<String, Boolean> unreadMap = new HashMap<>();

    /**
     * 根据id获取未读状态
     */
    public Boolean getUnreadMap(String id) {
        // An empty id or an unknown id gives false.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        if (unreadMap == null || unreadMap.size() == 0) {
            return false;
        }
        if (unreadMap.containsKey(id)) {
            return unreadMap.get(id);
        }
        return false;
    }

    private String getImgUrl(String url){
        if (TextUtils.isEmpty(url)){
            return "";
        }
        // Relative paths get the CDN host prefixed. Anything starting with "http", including
        // "https", is used as is.
        if (!url.startsWith("http")){
           return "https://cdn.app.example/"+url;
        }
        return url;
    }
}
