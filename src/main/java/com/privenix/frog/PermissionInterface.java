package com.privenix.frog;

/**
 * 权限接口
 */
public interface PermissionInterface {

    /**
     * 请求权限成功回调方法
     */
    void requestPermissionsSuccess();

    /**
     * 请求权限code，自定义
     */
    int getPermissionsRequestCode();

    /**
     * 需要请求的权限，String数组
     */
    String[] getPermissions();
}
