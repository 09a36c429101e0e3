/*
 * Dagger factory that builds a new ReferenceRepository around the ReferenceDao its provider hands
 * out at that moment; get does this on every call with no caching, and newInstance builds the same
 * thing directly from a given dao.
 */
package app.booking.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingReferenceDaoFactory implements Factory<ReferenceRepository> {
    private final Provider<ReferenceDao> provider;

    public BookingReferenceDaoFactory(Provider<ReferenceDao> provider) {
        this.provider = provider;
    }

    public static BookingReferenceDaoFactory create(Provider<ReferenceDao> provider) {
        return new BookingReferenceDaoFactory(provider);
    }

    public static ReferenceRepository newInstance(ReferenceDao dao) {
        return new ReferenceRepository(dao);
    }

    @Override
    public ReferenceRepository get() {
        return newInstance(provider.get());
    }
}
