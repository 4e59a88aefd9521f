/*
 * Abstract Binder base type for the install-referrer interface, adding only a zero-valued int
 * constant.
 */
package app.installreferrer;

import android.os.Binder;
import android.os.IInterface;

/**
 * 安装来源服务的 Binder Stub 实现
 */
public abstract class GetInstallReferrerServiceStub extends Binder implements GetInstallReferrerService, IInterface {
    public static final int DEFAULT_VALUE = 0;
}
