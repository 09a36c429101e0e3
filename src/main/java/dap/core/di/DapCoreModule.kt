/*
 * Supplies the core database, the primary API service and four DAOs through companion functions.
 * The database comes from DAPCoreDatabase.getInstance. Each DAO function takes that database and
 * returns one DAO from it, so a database must exist before any DAO can be provided.
 */
package dap.core.di

import android.content.Context
import app.flight.CheckInDao
import app.flight.CodeShareDao
import app.flight.ContentVersionDao
import app.flight.ViaAirportDao
import app.api.ApiServiceFactory
import app.remote.PrimaryApi
import com.jalsanix.dap.core.data.database.DAPCoreDatabase

interface DapCoreModule {
    companion object {
        fun provideDatabase(context: Context) = DAPCoreDatabase.getInstance(context)

        fun provideCoreService(serviceGenerator: ApiServiceFactory): PrimaryApi {
            return serviceGenerator.firstApi
        }

        fun provideDatabaseDao(database: DAPCoreDatabase) : CodeShareDao = database.codeShareDao()

        fun provideSecondaryDao(database: DAPCoreDatabase) : CheckInDao = database.checkInDao()

        fun provideTertiaryDao(database: DAPCoreDatabase) : ContentVersionDao = database.contentVersionDao()

        fun provideQuaternaryDao(database: DAPCoreDatabase) : ViaAirportDao = database.viaAirportDao()
    }
}
