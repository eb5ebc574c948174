package com.lorvavio.zhuyun.fragment;

/** SKELETON: to be written (personal centre). */
public class PersonalFragment extends BaseFragment {
}
