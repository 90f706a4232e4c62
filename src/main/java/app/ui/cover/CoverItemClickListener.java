package app.ui.cover;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixlaria.camera.ui.cover.adapter.CoverListAdapter;

import g.b.a.b.d;

import i.r.c.j_2;

import java.util.List;

/**
 *封面-item点击事件
 */
public final class CoverItemClickListener implements OnItemClickListener {
    public final CoverListAdapter coverAdapter;

    public CoverItemClickListener(final CoverListAdapter adapter) {
        this.coverAdapter = adapter;
    }

    /**
     * 将点击的封面数据发送到 TagOneParam 总线
     */
    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        j_2.e(adapter, "adapter");
        j_2.e(view, "view");
        // Looks up the item in the captured adapter, not the one passed in; position must be in
        // range.
        Object item = this.coverAdapter.getData().get(position);
        d bus = d.b.a;
        // Subscribers registered under the tag; null means nobody registered it.
        List<d.a> busInfos = bus.a_3.get("TagOneParam");
        if (busInfos == null) {
            Log.e("BusUtils", "The bus of tag <TagOneParam> is not exists.");
            // An empty bus map as a whole suggests no registrations were made at all.
            if (bus.a_3.isEmpty()) {
                Log.e("BusUtils", "Please check whether the bus plugin is applied.");
            }
        } else {
            for (d.a busInfo : busInfos) {
                // Delivers the clicked item to each subscriber in list order.
                bus.c(null, item, busInfo, false);
            }
        }
    }
}
