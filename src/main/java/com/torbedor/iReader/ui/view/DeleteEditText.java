/*
 * Wraps an inflated EditText with a clear button, and when the input type is TYPE_CLASS_PHONE it
 * regroups typed digits as 3-4-4 with spaces between the groups. Text changes go through
 * DeleteTextWatcher, which toggles the clear button and then calls formatText. Focus changes go
 * through FocusChangeHandler, which also toggles the button and then forwards the event to
 * focusListener. enableDelete is shared by both handlers and by updateClearVisibility, and the
 * constructor must set it before initView runs. getText strips the spaces again, while getRawText
 * returns the text as shown.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.LOG;

/**
 * 带删除按钮的EditText
 */
public class DeleteEditText extends RelativeLayout {

    public EditText editText;
    public View clearButton;
    public OnFocusChangeListener focusListener;
    /**
     * Read from attributes before initView runs; with the one-argument constructor it stays false,
     * so the clear button is hidden.
     */
    public boolean enableDelete;
    /**
     * Last text written by formatText; it stays null until a phone-type edit changes the text.
     */
    public String mText;

    public DeleteEditText(Context context) {
        super(context);
        initView();
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeleteEditText, 0, 0);
        // Defaults to true when the attribute is absent from the layout.
        enableDelete = typedArray.getBoolean(R.styleable.DeleteEditText_ireader_v1_enableDelete, true);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.edittext_layout, this);
        clearButton = findViewById(R.id.clear);
        updateClearVisibility();
        editText = (EditText) findViewById(R.id.editText);
        editText.addTextChangedListener(new DeleteTextWatcher());
        editText.setOnFocusChangeListener(new FocusChangeHandler());
    }

    /**
     * When deletion is enabled, only the click listener is attached here; showing and hiding the
     * button is left to the text watcher and the focus handler.
     */
    private void updateClearVisibility() {
        if (!enableDelete) {
            clearButton.setVisibility(View.GONE);
            return;
        } else {
            clearButton.setOnClickListener(new ClearClickListener());
        }
    }
    /**
     * 设置最大长度
     * @param maxLength     最大长度
     */
    public void setMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
    /**
     * 设置光标
     */
    public void setCursorPosition(int position) {
        try {
            // setSelection throws when position lies outside 0..length, so out-of-range values are
            // logged instead of crashing.
            editText.setSelection(position);
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
        }
    }
    /**
     * 返回格式化后文本的长度
     */
    public int getTextLength() {
        // Counts the formatted text including its spaces, e.g. 13 for "138 1234 5678"; returns 0
        // before formatText has stored anything.
        return TextUtils.isEmpty(mText) ? 0 : mText.length();
    }

    public void setFocusListener(OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }


    public String getText() {
        String text = editText.getText().toString();
        if(!TextUtils.isEmpty(text)){
            // Removes every space, so the shown "138 1234 5678" comes back as "13812345678".
            text = text.replaceAll(" ", "");
        }
      return text;
    }

    public void setInputType(int type) {
            try {
                editText.setInputType(type);
            } catch (Exception e) {
                LOG.E("log", e.getMessage());
            }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEnableDelete(boolean enableDelete) {
        this.enableDelete = enableDelete;
        updateClearVisibility();
    }

    public void setSingleLineMode(boolean singleLineMode) {
        editText.setSingleLine(singleLineMode);
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    //获取编辑框中的字符串
    public String getRawText() {
        String text = editText.getText().toString();
        return text;
    }

    /***格式化输入的字符串**/
    private void formatText(CharSequence text, int start, int count){

    if(text==null||text.length()==0){

    return;

    }
    // Rebuilds the text so that a space sits at index 3 and index 8; input at those two indices is
    // copied even when it is a space, and all other spaces are dropped. Trace "13812345678":
    // "1381" gets a space before its last char giving "138 1", "138 12345" likewise becomes "138
    // 1234 5", and the rest yields "138 1234 5678".
    StringBuilder stringBuilder = new StringBuilder();
    for(int i=0;i<text.length();i++){
    if(i== 3||i==8){
        stringBuilder.append(text.charAt(i));
        if(stringBuilder.length()==4||stringBuilder.length()==9){
            if(stringBuilder.charAt(stringBuilder.length()-1)!=' '){//判断当字符串长度为4或9的时候，最后一位是不是空格分隔符，如果不是，则添加空格分隔符
                stringBuilder.insert(stringBuilder.length()-1," ");
            }
        }
    }else{
        if(text.charAt(i)!=' '){
            stringBuilder.append(text.charAt(i));
            if(stringBuilder.length()==4||stringBuilder.length()==9){
                if(stringBuilder.charAt(stringBuilder.length()-1)!=' '){//判断当字符串长度为4或9的时候，最后一位是不是空格分隔符，如果不是，则添加空格分隔符
                    stringBuilder.insert(stringBuilder.length()-1," ");
                }
            }
        }
    }
}

    //我们可能会超过最大的长度，因此要对超过最大长度的字符进行截取
    if(!stringBuilder.toString().equals(text.toString())){//当格式化的字符串与原文本字符串不一致的时候
        if(stringBuilder.length()==0){
            return;
            }

    // setText fires the watcher again; on that pass the text is already formatted, so the equality
    // check above ends the recursion.
    mText = stringBuilder.toString();
    editText.setText(mText);

    try {
        //因为添加了分隔符，如果是直接点游标的位置很可能操作的就不是你想要的位置，所以这里就获取改变之后的字符串
//去判断当前点击的位置是输入的还是空格分隔符
    if(stringBuilder.length()<=start){//当字符串长度不大于start的时候，将游标的位置始终定位到最后
        // When the edit point lies past the new end the cursor goes after the last character.
        editText.setSelection(stringBuilder.length());
        }else{
        // start is the edit offset and count is the number of characters replaced, since the
        // watcher passes before. If the new text has a separator at start, the cursor skips it to
        // start+2 after an insertion, or goes to start after one removal; otherwise it goes to
        // start+1, or to start after a removal. E.g. typing a fourth digit at start 3 of "138"
        // gives "138 1"; char 3 is a space, so the cursor lands at 5.
        char temp = stringBuilder.charAt(start);//获取到此刻点击的位置
        int position = start+1;
        if(temp==' '){//当点击的位置是分隔符的时候
            if(count==0){//为0，说明是往前移动一位
            position = position+1;
            }else{//当为1的时候，往后移动一位
                position = position-1;
            }
        }else{
                if(count==1) {//手动把最后一位去掉时
                    position = position - 1;
                }
            }
        editText.setSelection(position);
        }

        } catch (Throwable e) {
        LOG.E("log", e.getMessage());
        }
        }else{
        // When nothing needed regrouping, text longer than 13 characters (the length of "xxx xxxx
        // xxxx") is cut to 13 with the cursor at the end.
        if(stringBuilder.length()>13){
        String nText = stringBuilder.substring(0,13);
        mText = nText;
        editText.setText(nText);
        editText.setSelection(13);//光标始终在最后一位
        }
        }

    }

    public class DeleteTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 是否需要显示清除按钮
            boolean clearVisible = s.length() > 0;
            // Visibility only changes while the field has focus, so a setText on an unfocused
            // field leaves the button as it is.
            if (enableDelete && editText.isFocused() && clearButton != null) {
                clearButton.setVisibility(clearVisible ? View.VISIBLE : View.GONE);
            }
            //格式化我们的输入
            if(editText.getInputType() == InputType.TYPE_CLASS_PHONE){
                // before, the number of replaced characters, becomes formatText's count parameter.
                formatText(s,start,before);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public class FocusChangeHandler implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (enableDelete && clearButton != null) {
                if (hasFocus) {
                    // Regaining focus shows the button only when there is text to clear.
                    clearButton.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
            if (focusListener != null) {
                // The outer listener runs after the button update, for every focus change.
                focusListener.onFocusChange(v, hasFocus);
            }
        }
    }

    private class ClearClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Clearing fires the watcher, which hides the button because the text is now empty.
            editText.setText("");
        }
    }

}
