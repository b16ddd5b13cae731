/*
 * Binds each repository interface to its implementation class in Hilt's singleton component.
 * Consumers inject the interface, and Dagger must be able to construct the implementation. Five
 * bindings are scoped @Singleton (schedule, authentication, stored authentication, stored user and
 * documents), so each shares one instance across the app. The other nine are unscoped, so whether
 * their instances are shared depends only on any scope the implementation class itself declares.
 */
package com.selnebex.cpv.redesigned.core.di

import com.selnebex.cpv.redesigned.data.source.AuthenticationRepositoryImpl
import com.selnebex.cpv.redesigned.data.source.DocumentsRepositoryImpl
import com.selnebex.cpv.redesigned.data.source.DrivingRepositoryImpl
import com.selnebex.cpv.redesigned.data.source.FileRepositoryImpl
import com.selnebex.cpv.redesigned.data.source.NewsRepositoryImpl
import com.selnebex.cpv.redesigned.data.source.NotificationsRepositoryImpl
import com.selnebex.cpv.redesigned.data.source.PartnerRepositoryImpl
import com.selnebex.cpv.redesigned.data.source.ResourcesRepositoryImpl
import com.selnebex.cpv.redesigned.data.source.ScheduleRepositoryImpl
import com.selnebex.cpv.redesigned.data.source.StoredAuthenticationRepositoryImpl
import com.selnebex.cpv.redesigned.data.source.StoredUserRepositoryImpl
import com.selnebex.cpv.redesigned.data.source.TeachersRepositoryImpl
import com.selnebex.cpv.redesigned.data.source.TicketsRepositoryImpl
import com.selnebex.cpv.redesigned.data.source.UserRepositoryImpl
import com.selnebex.cpv.redesigned.domain.source.remote.AuthenticationRepository
import com.selnebex.cpv.redesigned.domain.source.remote.DocumentsRepository
import com.selnebex.cpv.redesigned.domain.source.remote.DrivingRepository
import com.selnebex.cpv.redesigned.domain.source.remote.FileRepository
import com.selnebex.cpv.redesigned.domain.source.remote.NewsRepository
import com.selnebex.cpv.redesigned.domain.source.remote.NotificationsRepository
import com.selnebex.cpv.redesigned.domain.source.remote.PartnerRepository
import com.selnebex.cpv.redesigned.domain.source.remote.ResourcesRepository
import com.selnebex.cpv.redesigned.domain.source.remote.ScheduleRepository
import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import com.selnebex.cpv.redesigned.domain.source.remote.TeachersRepository
import com.selnebex.cpv.redesigned.domain.source.remote.TicketsRepository
import com.selnebex.cpv.redesigned.domain.source.remote.UserRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DataModule {

    /**
     * Scoped binding: the first request creates the ScheduleRepositoryImpl, and every later
     * injection of ScheduleRepository reuses it.
     */
    @Binds
    @Singleton
    abstract fun provideScheduleRepository(
        scheduleRepositoryImpl: ScheduleRepositoryImpl
    ): ScheduleRepository

    /**
     * No scope here, so unless DrivingRepositoryImpl declares one, each injection point receives a
     * new instance.
     */
    @Binds
    abstract fun provideDrivingRepository(drivingRepository: DrivingRepositoryImpl): DrivingRepository

    @Binds
    abstract fun provideNotificationRepository(
        notificationsRepository: NotificationsRepositoryImpl
    ): NotificationsRepository

    /**
     * Singleton, like the stored authentication and stored user bindings below, so all consumers
     * see one instance.
     */
    @Binds
    @Singleton
    abstract fun provideAuthenticationRepository(authenticationRepositoryImpl: AuthenticationRepositoryImpl): AuthenticationRepository

    @Binds
    @Singleton
    abstract fun provideStoredAuthenticationRepository(storedAuthenticationRepositoryImpl: StoredAuthenticationRepositoryImpl): StoredAuthenticationRepository

    @Binds
    @Singleton
    abstract fun provideStoredUserRepository(storedUserRepositoryImpl: StoredUserRepositoryImpl): StoredUserRepository

    @Binds
    @Singleton
    abstract fun provideDocumentsRepository(documentsRepositoryImpl: DocumentsRepositoryImpl): DocumentsRepository

    @Binds
    abstract fun provideUserRepository(userRepository: UserRepositoryImpl): UserRepository

    @Binds
    abstract fun provideResourcesRepository(resourcesRepository: ResourcesRepositoryImpl): ResourcesRepository

    @Binds
    abstract fun provideFileRepository(fileRepository: FileRepositoryImpl): FileRepository

    @Binds
    abstract fun provideNewsRepository(newsRepository: NewsRepositoryImpl): NewsRepository

    @Binds
    abstract fun providePartnersRepository(partnerRepository: PartnerRepositoryImpl): PartnerRepository

    @Binds
    abstract fun provideTeachersRepository(teachersRepository: TeachersRepositoryImpl): TeachersRepository

    /**
     * Binding function names only label the binding; Dagger matches on the parameter and return
     * types.
     */
    @Binds
    abstract fun provideTicketsRepository(ticketsRepository: TicketsRepositoryImpl): TicketsRepository

}
