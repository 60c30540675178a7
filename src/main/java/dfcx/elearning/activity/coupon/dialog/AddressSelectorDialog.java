/*
 * Keeps the chosen path in selected, whose size is the level currently shown. showLevel is the
 * single place that trims that path, lists the children of the last choice and rebuilds the tabs.
 * Item clicks go through onPick, which either goes one level deeper or, on an entry with no
 * children, hands a copy of the path to the listener and dismisses. setAddressList may be called
 * before or after the views exist, because it redraws only once convertView has created the
 * adapter.
 */
package dfcx.elearning.activity.coupon.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;
import dfcx.elearning.base.dialog.BaseDialog;
import dfcx.elearning.base.dialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog that picks a region level by level (province, city, area) from a flat list of
 * AddressEntity linked by parentId (0 at the top). One tab per chosen level plus "请选择"; tapping
 * a tab goes back to that level. Choosing an entry without children ends the pick.
 */
public class AddressSelectorDialog extends BaseDialog {

    @BindView(R.id.tab_lay)
    TabLayout mTabLay;
    @BindView(R.id.address_recycler)
    RecyclerView mAddressRecycler;

    /**
     * Flat list that childrenOf scans linearly. The caller's list is kept as given, not copied, so
     * later changes to it appear the next time a level is listed.
     */
    private List<AddressEntity> allAddress = new ArrayList<>();
    /**
     * Index i holds the entry chosen at level i, so the list's size equals the level being shown.
     */
    private final List<AddressEntity> selected = new ArrayList<>();
    private AddressAdapter mAdapter;
    private OnAddressSelectedListener listener;
    /**
     * True while the tabs are rebuilt, so the tab listener ignores those selections.
     */
    private boolean rebuildingTabs;

    /**
     * The arguments bundle stays empty; the address data and the listener arrive through the
     * chained setters instead.
     */
    public static AddressSelectorDialog newInstance() {
        AddressSelectorDialog dialog = new AddressSelectorDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    /**
     * All regions to choose from.
     */
    public AddressSelectorDialog setAddressList(List<AddressEntity> addressList) {
        // Null becomes an empty list so childrenOf can iterate without a check. The old path is
        // cleared because its entries may not exist in the new list.
        allAddress = addressList == null ? new ArrayList<AddressEntity>() : addressList;
        selected.clear();
        // Before convertView runs there is no adapter or tab layout to update. convertView later
        // shows level 0 because selected is empty.
        if (mAdapter != null) {
            showLevel(0);
        }
        return this;
    }

    public AddressSelectorDialog setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void steupParams(BaseDialog baseDialog) {
        baseDialog.setShowBottom(true);
        baseDialog.setAnimStyle(R.style.Animation_BottomSlide);
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_address_selector;
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog dialog) {
        mAdapter = new AddressAdapter();
        mAddressRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAddressRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is resolved to its entity by adapter position.
                onPick(mAdapter.getItem(position));
            }
        });
        mTabLay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // showLevel adds its last tab as selected, which fires this callback. The flag
                // stops that from calling showLevel again while the tabs are being rebuilt.
                if (!rebuildingTabs) {
                    // Tab i stands for level i. Example: with province and city chosen, the tabs
                    // are province, city and 请选择. Tapping the province tab calls showLevel(0),
                    // which empties selected and lists the top-level entries again.
                    showLevel(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // On a new dialog the path is empty, so this shows level 0.
        showLevel(selected.size());
    }

    private void onPick(AddressEntity entity) {
        selected.add(entity);
        // No entry in allAddress has this entry as its parent, so the path is complete. Example:
        // picking a province, then a city, then an area with no children reports three regions.
        if (childrenOf(entity.id).isEmpty()) {
            if (listener != null) {
                // The listener gets a copy, so later changes to selected do not reach it.
                listener.onAddressSelected(new ArrayList<>(selected));
            }
            dismiss();
        } else {
            showLevel(selected.size());
        }
    }

    /**
     * Shows the entries of a level; deeper choices are dropped.
     */
    private void showLevel(int level) {
        // Example: with three choices and level 1, the last two are removed, leaving only the
        // province, whose children are then listed.
        while (selected.size() > level) {
            selected.remove(selected.size() - 1);
        }
        // Level 0 lists entries whose parentId is 0, and any deeper level lists the children of
        // the previous choice. level must not exceed selected.size(), or get throws.
        int parentId = level == 0 ? 0 : selected.get(level - 1).id;
        mAdapter.setNewData(childrenOf(parentId));
        rebuildingTabs = true;
        mTabLay.removeAllTabs();
        for (AddressEntity entity : selected) {
            // Chosen tabs are added unselected and only the final 请选择 tab is selected, which keeps
            // the tab for level i at position i.
            mTabLay.addTab(mTabLay.newTab().setText(entity.name), false);
        }
        mTabLay.addTab(mTabLay.newTab().setText("请选择"), true);
        rebuildingTabs = false;
    }

    /**
     * Keeps the list order. An empty result is what onPick treats as a choice without children.
     */
    private List<AddressEntity> childrenOf(int parentId) {
        List<AddressEntity> children = new ArrayList<>();
        for (AddressEntity entity : allAddress) {
            if (entity.parentId == parentId) {
                children.add(entity);
            }
        }
        return children;
    }

    @OnClick(R.id.iv_close)
    public void onClose(View view) {
        // Closing dismisses without calling the listener.
        dismiss();
    }

    public interface OnAddressSelectedListener {
        /**
         * The chosen regions from the top level down.
         */
        void onAddressSelected(List<AddressEntity> regions);
    }

    private static class AddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

        AddressAdapter() {
            super(R.layout.item_address_selector, new ArrayList<AddressEntity>());
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressEntity item) {
            // Rows show only the entry's name.
            helper.setText(R.id.tv_address_name, item.name);
        }
    }
}
