/*
 * A compound hexagon-style widget that shows a value label and a name label over a background
 * image. The constructor inflates the child layout and reads the styled attributes into fields.
 * onFinishInflate later pushes the value and name settings onto the labels. The public setters
 * change the labels directly, and click listeners are routed to the background image.
 */
package com.torravel.foreign.measure.widget.group;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravanex.brabelix.R;


public class HexagonalView extends RelativeLayout {

    private TextView valueTextView;
    private TextView nameTextView;
    private ImageView backgroundView;

    public HexagonalView(Context context) {
        // With null attrs, obtainStyledAttributes returns no values, so every default below
        // applies: black colors, null texts and 18 sp sizes.
        this(context, null);
    }
    //设置名称和数值
    public void setValueAndName(String value, String name){
        this.valueTextView.setText(value);
        this.nameTextView.setText(name);
    }
    //设置名称和数值颜色
    public void setValueAndNameWithColors(String value,int valueColor, String name,int nameColor){
        this.valueTextView.setText(value);
        this.valueTextView.setTextColor(valueColor);
        this.nameTextView.setText(name);
        this.nameTextView.setTextColor(nameColor);
    }

    /**
     * These fields hold attribute values between the constructor and onFinishInflate, which is the
     * only place they are applied.
     */
    private String valueText;
    private int valueTextColor;
    private float valueTextSize;
    private String extraText;
    private int extraTextColor;
    private float extraTextSize;
    private String nameText;
    private int nameTextColor;
    private float nameTextSize;

    public HexagonalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaches the layout's children directly to this RelativeLayout; the text and image views
        // are looked up right after inflation.
        LayoutInflater.from(context).inflate(R.layout.hexagonal_layout, this, true);
        valueTextView = (TextView) findViewById(R.id.hexagonal_value_text);
        nameTextView = (TextView) findViewById(R.id.hexagonal_name_text);
        backgroundView = (ImageView) findViewById(R.id.hexagonal_bottom_bg);

        // The numeric indices are positions within R.styleable.HexagonalView, so
        // they must follow that array's order. Unset colors fall back to black and unset sizes to
        // 18.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.HexagonalView);
        valueText = t.getString(6);
        valueTextColor = t.getColor(7, Color.BLACK);
        // getDimension returns pixels, so the sp default is converted to pixels too; for example,
        // with a display scale of 2, 18 sp becomes 36 px.
        valueTextSize = t.getDimension(8, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        extraText = t.getString(3);
        extraTextColor = t.getColor(4, Color.BLACK);
        extraTextSize = t.getDimension(5, 18);
        nameText = t.getString(0);
        nameTextColor = t.getColor(1, Color.BLACK);
        nameTextSize = t.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        // The TypedArray goes back to the shared pool here, so every read has to come before this
        // call.
        t.recycle();

    }

    @Override
    protected void onFinishInflate() {
        // Android calls this when the view is inflated from XML; an instance built with new
        // HexagonalView(context) does not go through it, so its stored attributes are never
        // applied.
        super.onFinishInflate();

        valueTextView = (TextView) findViewById(R.id.hexagonal_value_text);
        nameTextView = (TextView) findViewById(R.id.hexagonal_name_text);
        backgroundView = (ImageView) findViewById(R.id.hexagonal_bottom_bg);

        setValueTextColor(valueTextColor);
        // The pixel unit matches getDimension's output; the default unit would scale the value a
        // second time.
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        setNameTextColor(nameTextColor);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        // The null checks keep whatever text the inflated layout already has when the attribute is
        // absent.
        if (valueText != null) {
            setValueText(valueText);
        }
        if (nameText != null) {
            setNameText(nameText);
        }
    }

    public void setNameText(String text) {
        this.nameTextView.setText(text);
    }

    public void setNameTextColor(int color) {
        nameTextView.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) reads its argument as sp, not as pixels.
     */
    public void setNameTextSize(float dp){
        nameTextView.setTextSize(dp);
    }




    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // The listener is attached to the background image, not to this layout, so it fires only
        // for clicks that the image view receives.
        backgroundView.setOnClickListener(onClickListener);
    }

    public void setValueText(String text){
        this.valueTextView.setText(text);
    }

    public void setValueTextColor(int color){
        valueTextView.setTextColor(color);
    }

    public void setValueTextSize(float dp){
        valueTextView.setTextSize(dp);
    }



}
