package app.util;

import android.text.style.ClickableSpan;

/**
 * 可点击文本的抽象基类，onClick() 由子类实现
 */
public abstract class ClickSpan extends ClickableSpan
{
}
