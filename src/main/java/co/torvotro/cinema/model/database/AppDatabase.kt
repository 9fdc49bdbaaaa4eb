package co.torvotro.cinema.model.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import co.torvotro.cinema.model.database.daos.EpisodesDao
import co.torvotro.cinema.model.database.daos.SubtitlesDao
import co.torvotro.cinema.model.database.migrations.Migrations

/**
 * Root Room database for the app, exposing the episode and subtitle DAOs.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Both DAOs come from the single shared instance returned by invoke.
     */
    abstract fun subtitlesDao(): SubtitlesDao
    abstract fun episodesDao(): EpisodesDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        private val LOCK = Any()

        operator fun invoke(context: Context): AppDatabase {
            // Double-checked locking: the volatile read skips the lock once built, and the second
            // check inside the lock stops two threads each building an instance.
            return instance
                ?: synchronized(LOCK) {
                instance
                    ?: buildDatabase(context).also { instance = it }
            }
        }

        /**
         * Builds the Room instance with the migrations from version 1 to 6.
         */
        private fun buildDatabase(context: Context): AppDatabase {
            val builder = Room.databaseBuilder(context, AppDatabase::class.java, "cinema_box.db")
            // Each consecutive step is registered, so a database at any version from 1 to 5 can
            // upgrade step by step to 6.
            builder.addMigrations(Migrations._1_2)
            builder.addMigrations(Migrations._2_3)
            builder.addMigrations(Migrations._3_4)
            builder.addMigrations(Migrations._4_5)
            builder.addMigrations(Migrations._5_6)
            // Migrations stay required upward; a downgrade drops and recreates the tables.
            builder.fallbackToDestructiveMigrationOnDowngrade()
            return builder.build()
        }
    }
}
