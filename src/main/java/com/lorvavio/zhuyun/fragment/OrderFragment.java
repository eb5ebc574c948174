package com.lorvavio.zhuyun.fragment;

/** SKELETON: to be written (orders of one state). */
public class OrderFragment extends BaseFragment {
}
