// Stand-in for Android-PickerView 3.x OptionsPickerView: one or two linked wheels in a bottom dialog; 确定 reports the chosen indexes.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<T> options1;
    private List<List<T>> options2;
    private Dialog dialog;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    /** A null second list gives a single wheel; otherwise the second wheel follows the first. */
    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        Context context = builder.context;
        LinearLayout wheels = new LinearLayout(context);
        NumberPicker first = wheel(wheels, builder.label1);
        fill(first, options1, builder.select1);
        NumberPicker second = options2 == null ? null : wheel(wheels, builder.label2);
        if (second != null) {
            fill(second, options2.get(first.getValue()), builder.select2);
            first.setOnValueChangedListener((picker, oldValue, newValue) -> fill(second, options2.get(newValue), 0));
        }
        // The wheels open in a separate platform Dialog, unlike Android-PickerView 3.x, which by
        // default adds its picker view onto the activity's decor view.
        dialog = builder.style.show(context, wheels, v -> builder.listener.onOptionsSelect(
                first.getValue(), second == null ? 0 : second.getValue(), 0, v));
    }

    private static NumberPicker wheel(LinearLayout wheels, String label) {
        NumberPicker picker = new NumberPicker(wheels.getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null && !label.isEmpty()) {
            TextView text = new TextView(wheels.getContext());
            text.setText(label);
            wheels.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return picker;
    }

    private static void fill(NumberPicker picker, List<?> items, int selected) {
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.min(selected, names.length - 1));
        picker.setWrapSelectorWheel(false);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final PickerStyle style = new PickerStyle();
        private int select1, select2;
        private String label1, label2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) { style.title = title; return this; }
        public Builder setTitleBgColor(int color) { style.titleBgColor = color; return this; }
        public Builder setTitleColor(int color) { style.titleColor = color; return this; }
        public Builder setCancelColor(int color) { style.cancelColor = color; return this; }
        public Builder setSubmitColor(int color) { style.submitColor = color; return this; }
        public Builder setBackgroundId(int color) { style.backgroundId = color; return this; }
        public Builder setSelectOptions(int option1, int option2) { select1 = option1; select2 = option2; return this; }
        /** The third label is for a third wheel, which no picker here has. */
        public Builder setLabels(String label1, String label2, String label3) { this.label1 = label1; this.label2 = label2; return this; }
        // The platform wheels draw their own text and dividers, so these styles have no effect.
        public Builder setContentTextSize(int size) { return this; }
        public Builder setDividerColor(int color) { return this; }
        public Builder setTextColorCenter(int color) { return this; }
        public Builder isCenterLabel(boolean centerOnly) { return this; }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
