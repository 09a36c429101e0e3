/*
 * Dagger factory for DAPRationaleController. create wraps three providers, and each get() asks
 * every provider for a value and passes them to newInstance, which builds a new controller.
 * Whether controllers share dependencies depends on the providers given, not on this factory.
 */
package permissions.flow;

import com.jalsanix.presentation.permission.DAPRationaleController;

import jd.DenyPermissions;

import rationale.ShouldShowRationale;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DAPRationaleControllerFactory implements Factory<DAPRationaleController> {
    /**
     * Names don't match types: ruleProvider supplies ShouldShowRationale, stateProvider the
     * DenyPermissions and helperProvider the RationaleChecker, and get() passes them in that
     * order.
     */
    private final Provider<ShouldShowRationale> ruleProvider;
    private final Provider<DenyPermissions> stateProvider;
    private final Provider<RationaleChecker> helperProvider;

    public DAPRationaleControllerFactory(Provider<ShouldShowRationale> ruleProvider, Provider<DenyPermissions> stateProvider, Provider<RationaleChecker> helperProvider) {
        this.ruleProvider = ruleProvider;
        this.stateProvider = stateProvider;
        this.helperProvider = helperProvider;
    }

    public static DAPRationaleControllerFactory create(Provider<ShouldShowRationale> ruleProvider, Provider<DenyPermissions> stateProvider, Provider<RationaleChecker> helperProvider) {
        return new DAPRationaleControllerFactory(ruleProvider, stateProvider, helperProvider);
    }

    /**
     * Argument order must match the DAPRationaleController constructor: rule, denial store, rationale
     * checker.
     */
    public static DAPRationaleController newInstance(ShouldShowRationale shouldShowRationale, DenyPermissions denyPermissions, RationaleChecker rationaleChecker) {
        return new DAPRationaleController(shouldShowRationale, denyPermissions, rationaleChecker);
    }

    @Override
    public DAPRationaleController get() {
        return newInstance(this.ruleProvider.get(), this.stateProvider.get(), this.helperProvider.get());
    }
}
