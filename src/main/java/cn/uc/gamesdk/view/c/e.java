package cn.uc.gamesdk.view.c;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.uc.gamesdk.view.a_2;

import com.ralretec.DungeonBreaker.dk.R;

/**
 * Item view with a 30-unit icon above a single-line label, both centred in a vertical container;
 * a(boolean) switches between the selected and normal looks.
 */
public class e extends LinearLayout
{
    private Context context;

    // vertical container holding the icon and the label
    private LinearLayout container;

    // label color when selected
    private int selectedColor;

    // icon drawable and selected background drawable
    private Drawable icon;
    private Drawable selectedBackground;

    private ImageView iconView;

    public static final int a = R.raw.nd_res;

    public static final int b = R.id.LinearLayoutCommon;

    private TextView label;

    // label color when not selected
    private int normalColor;

    // number of items; a positive value gives the container a fixed width
    private int itemCount;

    public LinearLayout a()
    {
        return container;
    }

    public e(Context context, cn.uc.gamesdk.f.a.a.d param)
    {
        this(context, param, 0);
    }

    public e(Context context, cn.uc.gamesdk.f.a.a.d param, int itemCount)
    {
        super(context);
        this.context = context;
        // itemCount must be set before buildViews(param), which reads it to decide whether the
        // container gets a fixed width.
        this.itemCount = itemCount;
        buildViews(param);
    }

    /**
     * itemCount is still 0 while buildViews(param) runs, so this item never gets the fixed container
     * width.
     */
    public e(Context context, cn.uc.gamesdk.f.a.a.d param, String opo)
    {
        super(context);
        this.context = context;
        buildViews(param);
        itemCount = 0;
    }

    public e(Context context)
    {
        this(context, new cn.uc.gamesdk.f.a.a.d());
    }

    private void buildViews(cn.uc.gamesdk.f.a.a.d param)
    {
        container = new LinearLayout(context);

        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        container.setPadding(a_2.a(param.a()), a_2.a(3), a_2.a(param.b()), a_2.a(1));

        containerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        containerLayoutParams.weight = 1;

        // With a positive count the container is 60 units wide; otherwise it fills the parent and
        // shares space by weight 1.
        if (itemCount > 0)
        {
            containerLayoutParams.width = a_2.a(60);
        }

        container.setLayoutParams(containerLayoutParams);
        container.setOrientation(LinearLayout.VERTICAL);

        iconView = new ImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, a_2.a(1), 0, 0);
        lp.width = a_2.a(30);
        lp.height = a_2.a(30);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        iconView.setLayoutParams(lp);
        iconView.setId(a);

        icon = a_2.a(param.c());
        selectedBackground = a_2.a(param.j());

        iconView.setImageDrawable(icon);
        container.addView(iconView);

        label = new TextView(context);
        LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        normalColor = param.f();
        selectedColor = param.g();
        
        label.setTextColor(normalColor);

        label.setSingleLine(true);
        label.setText(param.d());
        label.setLayoutParams(labelLayoutParams);
        label.setTextSize(param.e());
        label.setId(b);
        container.addView(label);
        
        addView(container);
    }

    public ImageView b()
    {
        return iconView;
    }

    public TextView c()
    {
        return label;
    }

    /**
     * Selected uses selectedColor and selectedBackground; unselected restores normalColor, the icon
     * and no background.
     */
    public void a(boolean selected)
    {
        if (selected)
        {
            label.setTextColor(selectedColor);
            this.setBackgroundDrawable(selectedBackground);
        }
        else
        {
            label.setTextColor(normalColor);
            iconView.setImageDrawable(icon);
            this.setBackgroundDrawable(null);
        }
    }

    // smaller of the screen's width and height
    private int shorterScreenSide()
    {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The shorter side gives the same width in portrait and landscape.
        return dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels;
    }

    /**
     * Width is the shorter screen side divided by columns, e.g. 480 / 4 = 120 pixels. Zero or
     * negative columns leave it unchanged. The view must already have layout params, such as after
     * being added to a parent.
     */
    public void a(int columns)
    {
        if (columns > 0)
        {
            getLayoutParams().width = shorterScreenSide() / columns;
        }
    }
}
