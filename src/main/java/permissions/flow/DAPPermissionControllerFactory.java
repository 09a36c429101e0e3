/*
 * Dagger factory for DAPPermissionController. create wraps three providers, and each get() asks
 * every provider for a value and passes them to newInstance, which builds a new controller.
 * Whether controllers share dependencies depends on the providers given, not on this factory.
 */
package permissions.flow;

import com.jalsanix.presentation.permission.DAPPermissionController;

import jd.HasPermission;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DAPPermissionControllerFactory implements Factory<DAPPermissionController> {
    /**
     * Names don't match types: managerProvider supplies HasPermission, helperProvider the
     * RationaleProvider and storeProvider the PermissionChecker, and get() passes them in that
     * order.
     */
    private final Provider<HasPermission> managerProvider;
    private final Provider<RationaleProvider> helperProvider;
    private final Provider<PermissionChecker> storeProvider;

    public DAPPermissionControllerFactory(Provider<HasPermission> managerProvider, Provider<RationaleProvider> helperProvider, Provider<PermissionChecker> storeProvider) {
        this.managerProvider = managerProvider;
        this.helperProvider = helperProvider;
        this.storeProvider = storeProvider;
    }

    public static DAPPermissionControllerFactory create(Provider<HasPermission> managerProvider, Provider<RationaleProvider> helperProvider, Provider<PermissionChecker> storeProvider) {
        return new DAPPermissionControllerFactory(managerProvider, helperProvider, storeProvider);
    }

    /**
     * Argument order must match the DAPPermissionController constructor: permission check, rationale provider,
     * permission checker.
     */
    public static DAPPermissionController newInstance(HasPermission hasPermission, RationaleProvider rationaleProvider, PermissionChecker permissionChecker) {
        return new DAPPermissionController(hasPermission, rationaleProvider, permissionChecker);
    }

    @Override
    public DAPPermissionController get() {
        return newInstance(this.managerProvider.get(), this.helperProvider.get(), this.storeProvider.get());
    }
}
