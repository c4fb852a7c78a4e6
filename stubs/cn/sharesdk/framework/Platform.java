// Stand-in for the outside share SDK's platform type (cn.sharesdk.framework.Platform), only as the
// parameter type of PlatformActionListener's callbacks.
package cn.sharesdk.framework;

public abstract class Platform {
    public abstract String getName();
}
