package com.ralvidex.guohao.base.act;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * The activities that views may open (MvpContract.View2's navigation bound).
 */
public abstract class BaseContractActivity extends RxAppCompatActivity {
}
