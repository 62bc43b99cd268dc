package com.ralvidex.guohao.utils;

import java.lang.reflect.Array;

/**
 * Desc  固定栈，使用数组定义栈，不支持动态扩容
 */
public class FixedStack<T> {
    /**
     * top is the index of the newest element; -1 means empty, so the size is top + 1.
     */
    protected int top = -1;
    protected T[] elements;
    protected int capacity;

    /**
     * 构造函数
     *
     * @param type     元素类型
     * @param capacity 栈容量
     */
    public FixedStack(Class<T> type, int capacity) {
        this.capacity = capacity;
        // Array.newInstance builds an array of the real element type, so the unchecked cast to T[]
        // holds at runtime.
        elements = (T[]) Array.newInstance(type, this.capacity);
    }

    /**
     * 构造函数，默认容量为8
     *
     * @param type 元素类型
     */
    public FixedStack(Class<T> type) {
        this(type, 8);
    }

    /**
     * 清空栈内容
     */
    public void clear() {
        for (int i = 0; i < elements.length; i++) {
            elements[i] = null;
        }
        top = -1;
    }

    /**
     * 出栈, 实现了线程安全
     *
     * @return 弹出的对象
     */
    public synchronized T pop() {
        // An empty stack yields null, so a pushed null cannot be told apart from an empty stack.
        if (top == -1 || top > elements.length)
            return null;
        T tmpObj = elements[top];
        // 将元素置为 null
        elements[top--] = null;
        return tmpObj;
    }

    /**
     * 入栈，如果超过容量返回 false, 实现了线程安全
     *
     * @param element 入栈的元素
     */
    public synchronized boolean push(T element) {
        if (top != -1 && top >= elements.length - 1)
            return false;
        // 先使 top++ 再进行赋值
        elements[++top] = element;
        return true;
    }
}
