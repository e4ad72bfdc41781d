package com.soldania.bstracker.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldania.bstracker.R;
import com.soldania.bstracker.component.PopupController;
import com.soldania.bstracker.component.SubMenuItemView;

import java.util.ArrayList;

import unnamed.ImageUtils;

/**
 * 二级菜单显示类
 *
 */
public class SubMenuPopup extends PopupController {

    /**
     * Log tag, also used by SubMenuItemClickListener.
     */
    static final String TAG = SubMenuPopup.class.getName();

    /**
     * 不同数量的红色图标
     */
    private static final int[] notifyNumDrawables = new int[]{
            R.drawable.notify_num_1,
            R.drawable.notify_num_2,
            R.drawable.notify_num_3,
            R.drawable.notify_num_4,
            R.drawable.notify_num_5,
            R.drawable.notify_num_6,
            R.drawable.notify_num_7,
            R.drawable.notify_num_8,
            R.drawable.notify_num_9
    };

    /**
     * 二级菜单容器
     */
    private ViewGroup tracksLayout;

    /**
     * 布局立体成一个view
     */
    private final View popupView;

    /**
     * 向上的图标
     */
    private final ImageView arrowView;

    /**
     * 标题
     */
    private final TextView headerView;
    private final LayoutInflater inflater;
    /**
     * This is the anchor's context, which the click listener and both count threads use to start
     * activities and read data.
     */
    final Context context;

    /**
     * 展开动画对象
     */
    private Animation growAnimation;

    int todoCount = 0;

    private ArrayList items = new ArrayList();

    /**
     * 用于在主线程更新角标
     */
    Handler handler = new Handler();

    /**
     * 所属菜单ID
     */
    private int menuId;

    private SubMenuItemView historyItem;

    /**
     * Every element of list is cast to SubMenuInfo. Items are appended in list order, so that
     * order is the on-screen order.
     */
    public SubMenuPopup(final View anchor, ArrayList list) {
        super(anchor);
        context = anchor.getContext();

        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        popupView = (ViewGroup) inflater.inflate(R.layout.menu_popup, null);

        arrowView = (ImageView) popupView.findViewById(R.id.arrow_up);
        headerView = (TextView) popupView.findViewById(R.id.header);

        setContentView(popupView);

        tracksLayout = (ViewGroup) popupView.findViewById(R.id.tracks);

        growAnimation = AnimationUtils.loadAnimation
                (anchor.getContext(),
                        R.anim.grow_from_top);
        growAnimation.setInterpolator(new PopupInterpolator(this));

        for (Object menuInfo : list) {
            SubMenuInfo info = (SubMenuInfo) menuInfo;
            SubMenuItemView item = new SubMenuItemView(context);
            item.setMenuInfoId(info.getMenuInfoId());
            item.setImage(info.getIconRes());
            item.setText(info.getText());
            // Keeps a reference to the subMenuLsjl item when the list contains one.
            if (info.getMenuInfoId() == R.id.subMenuLsjl) {
                historyItem = item;
            }
            item.setOnClick(new SubMenuItemClickListener(this, info));

            tracksLayout.addView(item, tracksLayout.getChildCount());
        }
    }

    /**
     * This must run on the thread that owns the views, which is why the count threads post to
     * handler. The loop does not stop at the first match, so with duplicate ids the last matching
     * child wins; with no match nothing changes.
     */
    final void updateSubMenuBadge(int subMenuId, int totalCount,
                                  int defaultSubMenuRes, int menuNormalRes, int menuPressedRes) {

        int childCount = tracksLayout.getChildCount();

        SubMenuItemView badgeItem = null;
        for (int i = 0; i < childCount; i++) {
            View child = tracksLayout.getChildAt(i);

            if (child instanceof SubMenuItemView) {
                SubMenuItemView subMenuView = (SubMenuItemView) child;
                if (subMenuView.getMenuInfoId() == subMenuId) {
                    badgeItem = subMenuView;
                }
            }
        }

        if (badgeItem != null) {
            ImageView menuImage = badgeItem.getImage();
            if (menuImage != null) {
                    // A count of zero or less restores the plain icon resource.
                    if (totalCount <= 0) {
                        menuImage.setImageResource(defaultSubMenuRes);
                    } else {

                        Bitmap overlay = null;
                        // Counts above 9 share one overlay. Counts 1 to 9 index the table at count
                        // minus one, so a count of 3 picks notify_num_3 at index 2.
                        if (totalCount > 9) {
                            overlay = BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.notify_num_9_plus);
                        } else {
                            overlay = BitmapFactory.decodeResource(context.getResources(),
                                    notifyNumDrawables[totalCount - 1]);
                        }

                        Bitmap normalBitmap = BitmapFactory.decodeResource(context.getResources(),
                                menuNormalRes);
                        Bitmap pressedBitmap = BitmapFactory.decodeResource(context.getResources(),
                                menuPressedRes);

                        // The normal and pressed icons get the same overlay, so the badge shows in
                        // both states.
                        final Bitmap badgedNormal = ImageUtils.overlayBitmap(normalBitmap, overlay);
                        final Bitmap badgedPressed = ImageUtils.overlayBitmap(pressedBitmap, overlay);

                        Drawable imageDrawable = menuImage.getDrawable();
                        BitmapDrawable selectedDrawable = new BitmapDrawable(badgedPressed);
                        BitmapDrawable noselectedDrawable = new BitmapDrawable(badgedNormal);

                        // The badged icons are installed only when the current drawable is a
                        // StateListDrawable; otherwise the image is left as it was.
                        if (imageDrawable instanceof StateListDrawable) {
                            StateListDrawable stateDrawable = new StateListDrawable();
                            // A StateListDrawable uses the first entry whose states match, so the
                            // pressed, focused and selected entries must come before the plain
                            // enabled entry that shows the normal icon.
                            stateDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, selectedDrawable);
                            stateDrawable.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
                            stateDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, selectedDrawable);
                            stateDrawable.addState(new int[]{android.R.attr.state_focused}, selectedDrawable);
                            stateDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected}, selectedDrawable);
                            stateDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
                            stateDrawable.addState(new int[]{android.R.attr.state_enabled}, noselectedDrawable);
                            menuImage.setImageDrawable(stateDrawable);
                        }
                    }
                }
            }
        }


    /**
     * Sets the arrow's left margin so that its centre sits at arrowAt; for example, arrowAt 200
     * with a measured width of 40 gives a margin of 180. Because it uses the measured width, the
     * centring is exact only after the arrow has been measured.
     */
    private void positionArrow(int arrowAt) {
        int arrowWidth = arrowView.getMeasuredWidth();

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)
                arrowView.getLayoutParams();

        param.leftMargin = arrowAt - arrowWidth / 2;
    }

    /**
     * Call this before showAtAnchor, because showAtAnchor reads this id to decide which count
     * thread to start.
     */
    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getMenuId() {
        return this.menuId;
    }

    public void showAtAnchor() {
        super.show();

        //获取目标控件的Location(即在屏幕的左上角的坐标)
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        //以(location[0], location[1])为左上角
        //以anchor控件的宽度和高度作为Rect的宽度和高度
        Rect anchorRect = new Rect(
                location[0],
                location[1],
                location[0] + anchorView.getWidth(),
                location[1] + anchorView.getHeight());

        // The content spans the full width, while its height follows the number of items.
        popupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        positionArrow(anchorRect.centerX());

        // Showing at the anchor's left edge and bottom on screen makes the popup hang directly
        // below the anchor.
        popupWindow.showAtLocation(anchorView,
                Gravity.LEFT | Gravity.TOP,
                anchorRect.left, anchorRect.bottom);

        popupWindow.setAnimationStyle(R.anim.grow_from_top);

        tracksLayout.startAnimation(growAnimation);

        Log.d(TAG, "共有" + tracksLayout.getChildCount() + "个子菜单");

        // Only these two parent menus start a count. The result arrives later through handler, so
        // the badge changes after the popup is already visible.
        switch (getMenuId()) {
            case R.id.imgMenuYdbg:
                startTodoCount();
                break;
            case R.id.imgMenuSwcl:
                startRecordCount();
                break;
            default:
                break;
        }
    }

    /**
     * Each call starts a new thread, and that thread posts its own badge update when it finishes.
     */
    public void startRecordCount() {
        Thread thread = new RecordCountThread(this);
        thread.start();
    }

    public void startTodoCount() {
        Thread thread = new TodoCountThread(this);
        thread.start();
    }
}
