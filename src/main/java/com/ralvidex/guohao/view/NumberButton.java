/*
 * Quantity stepper made from an inflated layout with minus and plus buttons around an EditText. It
 * keeps the number between minValue and the smaller of buyMax and inventory. Each button press
 * reports the new value to the OnValueChangeListener before writing it to the field. When plus is
 * already at the cap, it fires an OnLimitListener callback instead. Typed input is capped at
 * buyMax as it changes, and checkNumber clamps it fully when the field loses focus. Every read
 * goes through getNumber, which resets unparsable text to 1.
 */
package com.ralvidex.guohao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvidex.guohao.R;
import io.reactivex.subjects.PublishSubject;

public class NumberButton extends LinearLayout implements View.OnFocusChangeListener {

    TextView addButton;
    TextView subButton;
    private EditText  editText;
    private PublishSubject<String> inputSubject = PublishSubject.create();

    private OnLimitListener limitListener;
    private OnValueChangeListener  valueChangeListener;

    private int inventory = Integer.MAX_VALUE; //库存上限
    /**
     * Lowest allowed value; the minus button stops here, and setNumber and checkNumber raise lower
     * values to it.
     */
    private int minValue = 1;
    private int buyMax = Integer.MAX_VALUE; //最大购买数量
    /**
     * When false, both button handlers return at once; typed input is not affected.
     */
    private boolean clickEnabled = true;

    public void setClickEnabled(boolean b) {
        clickEnabled = b;
    }

    /**
     * 达到库存或购买上限时的回调
     */
    public interface OnLimitListener {
        /**
         * Receives the inventory value when inventory is the tighter of the two limits.
         */
        void onInventoryReached(int inventoryCount);

        /**
         * Receives buyMax when buyMax is below or equal to inventory.
         */
        void onBuyMaxReached(int buyMaxCount);
    }
    public NumberButton(Context context) {
        this(context, null);
    }

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout's children to this LinearLayout, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.weight_num_layout, this);

        addButton = (TextView) findViewById(R.id.button_add);
        subButton = (TextView) findViewById( R.id.button_sub);
        editText = (EditText) findViewById( R.id.text_count);
        // Lets onFocusChange run checkNumber when editing ends.
        editText.setOnFocusChangeListener(this);

        //设置按钮事件
        subButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!clickEnabled) {
                    return;
                }
                int n = getNumber();
                if (n > minValue) {
                    if (valueChangeListener != null) { //通过接口回调来实现监听
                        // The listener gets the new value before setText, and setText then
                        // triggers afterTextChanged, which reports the same value again.
                        valueChangeListener.onValueChanged(n - 1);
                    }
                    editText.setText(String.valueOf(n - 1));
                }
            }
        });
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!clickEnabled) {
                    return;
                }
                int n = getNumber();
                // The cap is the smaller limit; e.g. with buyMax 5, inventory 3 and n 3, the else
                // branch runs and reports the inventory limit.
                if (n < Math.min(buyMax, inventory)) {
                    if (valueChangeListener != null) { //通过接口回调来实现监听
                        valueChangeListener.onValueChanged(n + 1);
                    }
                    editText.setText(String.valueOf(n + 1));
                } else {// 触发上限回调
                    // Ties go to buyMax: with both limits at 5, onBuyMaxReached fires.
                    if (inventory < buyMax) {
                        notifyInventoryReached();
                    } else {
                        notifyBuyMaxReached();
                    }
                }
            }
        });

        //editText监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only buyMax is checked while typing; inventory and minValue are applied by
                // checkNumber on focus loss. Writing buyMax here runs this watcher again, and that
                // second pass reports buyMax to the listener.
                int n = getNumber();
                if (n > buyMax) {
                    editText.setText(String.valueOf(buyMax));
                } else if (n <= buyMax) {
                    if (valueChangeListener != null) {
                        valueChangeListener.onValueChanged(n);
                    }
                }
            }
        });
        // Puts the cursor at the end of the text from the layout.
        editText.setSelection(editText.getText().toString().length());
        // Attributes are read by raw index into the NumberButton styleable: 0 is button width, 1
        // editable, 2 text color, 3 text size and 4 field width.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NumberButton);
        boolean editable = attributes.getBoolean(1, true);
        int btnWidth = attributes.getDimensionPixelSize(0, -1);
        int tvWidth = attributes.getDimensionPixelSize(4, -1);
        int textSize = attributes.getDimensionPixelSize(3, -1);
        int textColor = attributes.getColor(2, Color.BLACK);
        // 回收 TypedArray
        attributes.recycle();

        // 设置属性
        setEditable(editable);
        editText.setTextColor(textColor);
        subButton.setTextColor(textColor);
        addButton.setTextColor(textColor);
        // The -1 defaults mean unset; only positive sizes replace the values from the layout.
        if (textSize > 0) {
            editText.setTextSize(textSize);
        }
        if (btnWidth > 0) {
            // One LayoutParams instance is shared by both buttons.
            LayoutParams params=new LayoutParams(btnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            subButton.setLayoutParams(params);
            addButton.setLayoutParams(params);
        }
        if (tvWidth > 0) {
            LayoutParams  params = new LinearLayout.LayoutParams(tvWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            editText.setLayoutParams(params);
        }
    }

    /**
     * Runs on focus loss. A value below minValue becomes minValue. A value above the smaller limit is cut
     * to that limit and the matching limit callback fires.
     */
    private void checkNumber() {
        int n = getNumber();
        if (n < minValue) {
            editText.setText(String.valueOf(minValue));
        } else {
            // e.g. with buyMax 10, inventory 4 and 7 typed, the text becomes 4 and
            // onInventoryReached(4) fires.
            int min = Math.min(buyMax, inventory);
            if (n > min) {
                editText.setText(String.valueOf(min));
                if (inventory < buyMax) {
                    notifyInventoryReached();
                } else {
                    notifyBuyMaxReached();
                }
            }
        }
    }

    private void notifyBuyMaxReached() {
        if (limitListener != null) {
            limitListener.onBuyMaxReached(buyMax);
        }
    }

    private void notifyInventoryReached() {
        if (limitListener != null) {
            limitListener.onInventoryReached(inventory);
        }
    }

    /**
     * 设置editString显示
     *
     * @param isEdit true editString可编辑; false editString不可编辑，只能通过点击按钮改变number值
     */
    private void setEditable(boolean isEdit) {
        if (isEdit) {
            editText.setFocusable(true);
            // The default DigitsKeyListener accepts digits only, with no sign or decimal point.
            editText.setKeyListener(new DigitsKeyListener());
        } else {
            editText.setFocusable(false);
            // With no key listener the field takes no typed input, so only the buttons and setters
            // change it.
            editText.setKeyListener(null);
        }
    }

    public int getBuyMax() {
        return buyMax;
    }

    public int getInventory() {
        return inventory;
    }

    public int getNumber() {
        try {
            // Any text that parseInt rejects, such as empty text or a value past int range,
            // becomes 1 even if minValue is higher. The setText also runs afterTextChanged.
            return Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            editText.setText("1");
            return 1;
        }
    }

    public NumberButton setBuyMax(int max) {
        // Only stores the limit; the shown value is not checked again until the next click, edit
        // or focus loss.
        buyMax = max;
        return this;
    }

    /**
     * 设置当前数量值
     *
     * @param currentNumber 当前数量
     * @return NumberButton
     */
    public NumberButton setNumber(int currentNumber) {
        // Raises values below minValue but applies neither buyMax nor inventory; setNumberClamped
        // does that.
        if (currentNumber < minValue) {
            editText.setText(minValue + "");
        } else {
            editText.setText(String.valueOf(currentNumber));
        }
        return this;
    }

    public NumberButton setNumberClamped(final int currentNumber) {
        if (currentNumber < minValue) {
            editText.setText(minValue + "");
        } else {
            // e.g. with buyMax 5, inventory 8 and a request of 20, it shows 5; no limit callback
            // fires.
            editText.setText(Math.min(Math.min(buyMax, inventory), currentNumber) + "");
        }
        return this;
    }

    /**
     * 设置库存上限
     *
     * @param inventory 商品库存
     * @return NumberButton
     */
    public NumberButton setInventory(int inventory) {
        this.inventory = inventory;
        return this;
    }

    @Override
    public void onFocusChange(View v, final boolean hasFocus) {
        if (!hasFocus) {// 失去焦点检测输入内容
            checkNumber();
        }
    }

    public NumberButton setOnLimitListener(OnLimitListener limitListener) {
        this.limitListener = limitListener;
        return this;
    }

    //通过接口回调来实现监听
    public interface OnValueChangeListener {
        // 这个方法是变量的值发生变化的时候，由别的地方调用的
        public void onValueChanged(int value);
    }

    public void setMinValue(int min) {
        // Affects later clicks and checks only; the shown value is not adjusted.
        this.minValue = min;
    }


    // 这里提供设置监听器的方法，设置监听器
    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListener) {
        this.valueChangeListener = onValueChangeListener;
    }
}
