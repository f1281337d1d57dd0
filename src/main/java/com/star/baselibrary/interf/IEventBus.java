package com.star.baselibrary.interf;

/**
 * 标记接口：实现它的 BaseActivity / BaseFragment 子类会在创建时注册 EventBus，销毁时注销。
 */
public interface IEventBus {
}
