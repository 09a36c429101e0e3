package permissions.flow;

import com.jalsanix.presentation.permission.DAPRationaleController;

import dao.CodeShareDao;

import rationale.ShouldShowRationale;

import ng.a_2;

/**
 * Each get() pulls one value from every provider and builds a new controller. Nothing is cached
 * here.
 */
public final class DAPRationaleControllerFactory implements Df.c_2<DAPRationaleController> {
    private final a_2<ShouldShowRationale> ruleProvider;
    private final a_2<CodeShareDao> stateProvider;
    private final a_2<RationaleChecker> helperProvider;

    public DAPRationaleControllerFactory(a_2<ShouldShowRationale> ruleProvider, a_2<CodeShareDao> stateProvider, a_2<RationaleChecker> helperProvider) {
        this.ruleProvider = ruleProvider;
        this.stateProvider = stateProvider;
        this.helperProvider = helperProvider;
    }

    public static DAPRationaleControllerFactory create(a_2<ShouldShowRationale> ruleProvider, a_2<CodeShareDao> stateProvider, a_2<RationaleChecker> helperProvider) {
        return new DAPRationaleControllerFactory(ruleProvider, stateProvider, helperProvider);
    }

    /**
     * Argument order must match the DAPRationaleController constructor: rule, dao, rationale
     * checker.
     */
    public static DAPRationaleController newInstance(ShouldShowRationale shouldShowRationale, CodeShareDao codeShareDao, RationaleChecker rationaleChecker) {
        return new DAPRationaleController(shouldShowRationale, codeShareDao, rationaleChecker);
    }

    @Override
    public DAPRationaleController get() {
        // Providers are queried in field order on every call.
        return newInstance(this.ruleProvider.get(), this.stateProvider.get(), this.helperProvider.get());
    }
}
