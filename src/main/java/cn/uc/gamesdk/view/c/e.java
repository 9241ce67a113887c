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
 * Item view with a 30-unit icon above a single-line label, both centred in the vertical container
 * k; a(boolean) switches between the selected and normal looks.
 */
public class e extends LinearLayout
{
    private Context c;

    // vertical container holding the icon and the label
    private LinearLayout k;

    // label color when selected
    private int j;

    // icon drawable and selected background drawable
    private Drawable g;
    private Drawable h;

    private ImageView d;

    public static final int a = R.raw.nd_res;

    public static final int b = R.id.LinearLayoutCommon;

    private TextView e;

    // label color when not selected
    private int i;

    // number of items; a positive value gives the container a fixed width
    private int f;

    public LinearLayout a()
    {
        return k;
    }

    public e(Context context, cn.uc.gamesdk.f.a.a.d param)
    {
        this(context, param, 0);
    }

    public e(Context context, cn.uc.gamesdk.f.a.a.d param, int itemCount)
    {
        super(context);
        c = context;
        // f must be set before a(param), which reads it to decide whether the container gets a
        // fixed width.
        f = itemCount;
        a(param);
    }

    /**
     * f is still 0 while a(param) runs, so this item never gets the fixed container width.
     */
    public e(Context context, cn.uc.gamesdk.f.a.a.d param, String opo)
    {
        super(context);
        c = context;
        a(param);
        f = 0;
    }

    public e(Context context)
    {
        this(context, new cn.uc.gamesdk.f.a.a.d());
    }

    private void a(cn.uc.gamesdk.f.a.a.d param)
    {
        k = new LinearLayout(c);

        android.widget.LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        k.setPadding(a_2.a(param.a()), a_2.a(3), a_2.a(param.b()), a_2.a(1));

        lLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        lLayoutParams.weight = 1;

        // With a positive count the container is 60 units wide; otherwise it fills the parent and
        // shares space by weight 1.
        if (f > 0)
        {
            lLayoutParams.width = a_2.a(60);
        }

        k.setLayoutParams(lLayoutParams);
        k.setOrientation(LinearLayout.VERTICAL);

        d = new ImageView(c);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, a_2.a(1), 0, 0);
        lp.width = a_2.a(30);
        lp.height = a_2.a(30);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        d.setLayoutParams(lp);
        d.setId(a);

        g = a_2.a(param.c());
        h = a_2.a(param.j());

        d.setImageDrawable(g);
        k.addView(d);

        e = new TextView(c);
        LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        i = param.f();
        j = param.g();
        
        e.setTextColor(i);

        e.setSingleLine(true);
        e.setText(param.d());
        e.setLayoutParams(labelLayoutParams);
        e.setTextSize(param.e());
        e.setId(b);
        k.addView(e);
        
        addView(k);
    }

    public ImageView b()
    {
        return d;
    }

    public TextView c()
    {
        return e;
    }

    /**
     * Selected uses colour j and background h; unselected restores colour i, the icon g and no
     * background.
     */
    public void a(boolean b)
    {
        if (b)
        {
            e.setTextColor(j);
            this.setBackgroundDrawable(h);
        }
        else
        {
            e.setTextColor(i);
            d.setImageDrawable(g);
            this.setBackgroundDrawable(null);
        }
    }

    // smaller of the screen's width and height
    private int d()
    {
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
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
            getLayoutParams().width = d() / columns;
        }
    }
}
