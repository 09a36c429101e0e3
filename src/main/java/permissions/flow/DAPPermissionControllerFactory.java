package permissions.flow;

import com.jalsanix.presentation.permission.DAPPermissionController;

import dao.CodeShareDao_Impl;

import ng.a_2;

/**
 * Each get() pulls one value from every provider and builds a new controller. Nothing is cached
 * here.
 */
public final class DAPPermissionControllerFactory implements Df.c_2<DAPPermissionController> {
    private final a_2<CodeShareDao_Impl> managerProvider;
    private final a_2<RationaleProvider> helperProvider;
    private final a_2<PermissionChecker> storeProvider;

    public DAPPermissionControllerFactory(a_2<CodeShareDao_Impl> managerProvider, a_2<RationaleProvider> helperProvider, a_2<PermissionChecker> storeProvider) {
        this.managerProvider = managerProvider;
        this.helperProvider = helperProvider;
        this.storeProvider = storeProvider;
    }

    public static DAPPermissionControllerFactory create(a_2<CodeShareDao_Impl> managerProvider, a_2<RationaleProvider> helperProvider, a_2<PermissionChecker> storeProvider) {
        return new DAPPermissionControllerFactory(managerProvider, helperProvider, storeProvider);
    }

    /**
     * Argument order must match the DAPPermissionController constructor: dao, rationale provider,
     * permission checker.
     */
    public static DAPPermissionController newInstance(CodeShareDao_Impl codeShareDao_Impl, RationaleProvider rationaleProvider, PermissionChecker permissionChecker) {
        return new DAPPermissionController(codeShareDao_Impl, rationaleProvider, permissionChecker);
    }

    @Override
    public DAPPermissionController get() {
        // Providers are queried in field order on every call.
        return newInstance(this.managerProvider.get(), this.helperProvider.get(), this.storeProvider.get());
    }
}
