/*
 * Immutable pair of a permission name, read as a public field, and its grant flag, read through
 * isGranted.
 */
package com.scale.app.permission.core;

/**
 * 单个权限的申请结果
 */
public class PermissionResult {

    public final String name;
    private final boolean granted;

    public PermissionResult(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }
}
