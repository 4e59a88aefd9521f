/*
 * Mutable holder for a service handle, its config and a click-state object; every field starts
 * null.
 */
package service.state;

import buttons.ButtonClickLambda;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import recompose.IndexedButtonRecompose;

public final class ServiceHolder {
    public IIgniteServiceAPI service;
    public IndexedButtonRecompose config;
    public ButtonClickLambda state;
}
