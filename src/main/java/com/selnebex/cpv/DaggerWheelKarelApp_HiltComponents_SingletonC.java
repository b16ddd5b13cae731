/*
 * Builds the app's dependency graph as a tree of nested components. One SingletonCImpl owns the
 * long-lived objects: HTTP clients, Retrofit services, repositories, data stores, coroutine scopes
 * and the database. Child components for retained activity state, activities, fragments, views,
 * view models and services keep references up the chain and draw those shared objects from it.
 * Inside each component a SwitchingProvider turns an integer id into one constructor or factory
 * call, and DoubleCheck wrappers cache singletons on their first get(). View models are looked up
 * by class-name keys and built on demand, while use cases are created anew on every call.
 */
package com.selnebex.cpv;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import coil3.ImageLoader;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.selnebex.cpv.redesigned.core.di.AppModule;
import com.selnebex.cpv.redesigned.core.di.AppModule_ProvideAssetManagerFactory;
import com.selnebex.cpv.redesigned.core.di.AppModule_ProvideAuthDataStoreManagerFactory;
import com.selnebex.cpv.redesigned.core.di.AppModule_ProvideCacheDirFactory;
import com.selnebex.cpv.redesigned.core.di.AppModule_ProvideIOCoroutineScopeFactory;
import com.selnebex.cpv.redesigned.core.di.AppModule_ProvideNotificationsManagerFactory;
import com.selnebex.cpv.redesigned.core.di.AppModule_ProvideUserDataStoreManagerFactory;
import com.selnebex.cpv.redesigned.core.di.AppModule_ProvideWheelDatabaseFactory;
import com.selnebex.cpv.redesigned.core.di.CoroutinesModule_ProvideApplicationScopeFactory;
import com.selnebex.cpv.redesigned.core.di.NetworkModule;
import com.selnebex.cpv.redesigned.core.di.NetworkModule_ProvideAuthenticationApiFactory;
import com.selnebex.cpv.redesigned.core.di.NetworkModule_ProvideCacheNonAuthOkHttpClientFactory;
import com.selnebex.cpv.redesigned.core.di.NetworkModule_ProvideCoreApiFactory;
import com.selnebex.cpv.redesigned.core.di.NetworkModule_ProvideImageLoaderFactory;
import com.selnebex.cpv.redesigned.core.di.NetworkModule_ProvideJsonFactory;
import com.selnebex.cpv.redesigned.core.di.NetworkModule_ProvideNonAuthOkHttpClientFactory;
import com.selnebex.cpv.redesigned.core.di.NetworkModule_ProvideNonAuthRetrofitFactory;
import com.selnebex.cpv.redesigned.core.di.NetworkModule_ProvideOkHttpClientBuilderFactory;
import com.selnebex.cpv.redesigned.core.di.NetworkModule_ProvideOkHttpClientFactory;
import com.selnebex.cpv.redesigned.core.di.NetworkModule_ProvideRetrofitFactory;
import com.selnebex.cpv.redesigned.core.di.WorkManagerModule_ProvideWorkManagerFactory;
import com.selnebex.cpv.redesigned.data.connection.ConnectionStateManager;
import com.selnebex.cpv.redesigned.data.database.WheelDatabase;
import com.selnebex.cpv.redesigned.data.notifications.NotificationsManager;
import com.selnebex.cpv.redesigned.data.retrofit.AuthenticationApi;
import com.selnebex.cpv.redesigned.data.retrofit.CoreApi;
import com.selnebex.cpv.redesigned.data.retrofit.authentication.ApiAuthenticator;
import com.selnebex.cpv.redesigned.data.retrofit.authentication.AuthInterceptor;
import com.selnebex.cpv.redesigned.data.retrofit.authentication.RefreshTokenCookieHandler;
import com.selnebex.cpv.redesigned.data.services.FirebaseNotificationsServiceImpl;
import com.selnebex.cpv.redesigned.data.services.FirebaseNotificationsServiceImpl_MembersInjector;
import com.selnebex.cpv.redesigned.data.source.AuthenticationRepositoryImpl;
import com.selnebex.cpv.redesigned.data.source.DocumentsRepositoryImpl;
import com.selnebex.cpv.redesigned.data.source.DrivingRepositoryImpl;
import com.selnebex.cpv.redesigned.data.source.FileRepositoryImpl;
import com.selnebex.cpv.redesigned.data.source.NewsRepositoryImpl;
import com.selnebex.cpv.redesigned.data.source.NotificationsRepositoryImpl;
import com.selnebex.cpv.redesigned.data.source.PartnerRepositoryImpl;
import com.selnebex.cpv.redesigned.data.source.ResourcesRepositoryImpl;
import com.selnebex.cpv.redesigned.data.source.ScheduleRepositoryImpl;
import com.selnebex.cpv.redesigned.data.source.StoredAuthenticationRepositoryImpl;
import com.selnebex.cpv.redesigned.data.source.StoredUserRepositoryImpl;
import com.selnebex.cpv.redesigned.data.source.TeachersRepositoryImpl;
import com.selnebex.cpv.redesigned.data.source.TicketsRepositoryImpl;
import com.selnebex.cpv.redesigned.data.source.UserRepositoryImpl;
import com.selnebex.cpv.redesigned.data.store.AuthDataStoreManager;
import com.selnebex.cpv.redesigned.data.store.UserDataStoreManager;
import com.selnebex.cpv.redesigned.data.workers.FinishExamsWorker;
import com.selnebex.cpv.redesigned.data.workers.FinishExamsWorker_AssistedFactory;
import com.selnebex.cpv.redesigned.domain.source.remote.AuthenticationRepository;
import com.selnebex.cpv.redesigned.domain.source.remote.DocumentsRepository;
import com.selnebex.cpv.redesigned.domain.source.remote.ScheduleRepository;
import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository;
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository;
import com.selnebex.cpv.redesigned.domain.usecases.CheckVersionUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ClearAuthDataUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ClearNotificationsUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ClearUserDataUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.DownloadFileUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.EditUserDataUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.FinishExamUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.LogOutUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.LoginUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideAllNewsUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideAuthorizedStateFlow;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideAuthorizedStateUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideCategoriesUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideLastNewsUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideMarathonProgressUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideMessagesUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideNotificationsCountUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvidePartnersUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideStoredUserData;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideStoredUserDataFlow;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideTeachersUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideTicketsByUserCategoryUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideTrainerBriefInfoUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideUserDataUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideUserOverallStatisticsUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ProvideUserStatisticsByTypeUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.ReadNotificationUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.RefreshTokenUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.RegisterUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.RetryFinishAllExamUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.StartExamsUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.UpdateNotificationsCountUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.UpdateUserDataUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.documents.ProvideDocumentInfoUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.documents.ProvideDocumentsUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.driving.CreateDrivingAppointmentUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.driving.ProvideAvailableDrivingDaysUserCase;
import com.selnebex.cpv.redesigned.domain.usecases.driving.ProvideDrivingCategoriesUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.driving.ProvideDrivingsUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.driving.RemoveDrivingUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.schedule.ProvideDrivingsScheduleUseCase;
import com.selnebex.cpv.redesigned.domain.usecases.schedule.ProvideTrainerStudentsUseCase;
import com.selnebex.cpv.redesigned.presentation.main.activity.ActivityViewModel;
import com.selnebex.cpv.redesigned.presentation.main.activity.ActivityViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.main.activity.MainActivity;
import com.selnebex.cpv.redesigned.presentation.main.activity.MainActivity_MembersInjector;
import com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.DrivingCalendarViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.DrivingCalendarViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation.DrivingConfirmationViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation.DrivingConfirmationViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.MainDrivingViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.MainDrivingViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots.DrivingTimeSlotsViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots.DrivingTimeSlotsViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.entry.login.LoginViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.entry.login.LoginViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.main.MainViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.main.MainViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.messages.MessagesViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.messages.MessagesViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.news.NewsViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.news.NewsViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.notifications.NotificationViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.notifications.NotificationViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd.PddViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd.PddViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist.PddListViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist.PddListViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo.ProfileDocumentInfoViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo.ProfileDocumentInfoViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.profile.documents.ProfileDocumentsViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.profile.documents.ProfileDocumentsViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.MainProfileViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.MainProfileViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.rootnavigation.RootNavigationViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.rootnavigation.RootNavigationViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.ScheduleMainViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.ScheduleMainViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.ScheduleTimeSlotsViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.ScheduleTimeSlotsViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.tickets.examresult.ExamResultViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.tickets.examresult.ExamResultViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.TicketsViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.TicketsViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.QuestionsViewModel;
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.QuestionsViewModel_HiltModules;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.io.File;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds no state of its own and cannot be instantiated, so the only way in is builder(), which
 * returns a root component whose singletons all belong to that one returned instance.
 */
public final class DaggerWheelKarelApp_HiltComponents_SingletonC {
  private DaggerWheelKarelApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder each call with every module unset, so two calls followed by build()
   * produce two independent graphs with separate caches, separate clients and separate databases
   * handles.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three module instances the root component needs; appModule and networkModule are
   * optional and defaulted in build(), while applicationContextModule must be supplied because it
   * carries the Android context every context-dependent binding reads.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException through checkNotNull, so a module once given cannot
     * be cleared; calling the setter twice simply keeps the last instance.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The only module that build() cannot create itself; every
     * ApplicationContextModule_ProvideContextFactory call in the singleton switch reads the
     * context from the instance stored here.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Supplying a NetworkModule here replaces the default one, and every network binding (clients,
     * Retrofit, Json, API services, image loader) is then produced through this instance.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Example: builder().applicationContextModule(m).build() creates a fresh AppModule and
     * NetworkModule and returns a SingletonCImpl built on them; omitting applicationContextModule
     * makes build() throw IllegalStateException before any component exists. Reusing one Builder
     * for two build() calls shares module instances but not cached objects.
     */
    public WheelKarelApp_HiltComponents.SingletonC build() {
      // Default module is made only when the caller gave none, which relies on AppModule having an
      // accessible no-argument constructor.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule when it was never set; this
      // check has to come before SingletonCImpl is constructed because no binding could obtain a
      // context without it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Passes modules in the order the SingletonCImpl constructor declares them, which differs
      // from the field order inside that class; swapping arguments would not compile because each
      // has a distinct type.
      return new SingletonCImpl(appModule, applicationContextModule, networkModule);
    }
  }

  /**
   * Creates the activity-retained component, the level that outlives a single activity instance
   * and is the parent of both activity components and view-model components.
   */
  private static final class ActivityRetainedCBuilder implements WheelKarelApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Stores the holder and returns this builder so calls can be chained before build().
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected immediately instead of failing later inside build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public WheelKarelApp_HiltComponents.ActivityRetainedC build() {
      // The holder is mandatory: build() throws IllegalStateException if
      // savedStateHandleHolder(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Creates one activity component per activity; it keeps both the singleton and the retained
   * component so fragments and views created beneath it can reach either.
   */
  private static final class ActivityCBuilder implements WheelKarelApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null activities are rejected here, so a successful build() always had a non-null activity
      // supplied.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public WheelKarelApp_HiltComponents.ActivityC build() {
      // build() throws IllegalStateException when activity(...) was skipped, which keeps an
      // activity component from existing without its activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Creates a fragment component beneath a given activity component; the three parent references
   * are fixed at construction while the fragment is supplied afterwards.
   */
  private static final class FragmentCBuilder implements WheelKarelApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null fragments are refused with a NullPointerException at the setter.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public WheelKarelApp_HiltComponents.FragmentC build() {
      // A fragment is required; build() fails with IllegalStateException if none was set.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Creates the component for a view that sits inside a fragment, so it carries the whole parent
   * chain from singleton down to the fragment component.
   */
  private static final class ViewWithFragmentCBuilder implements WheelKarelApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects a null view before it can reach build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WheelKarelApp_HiltComponents.ViewWithFragmentC build() {
      // build() demands a view; skipping view(...) throws IllegalStateException.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Creates the component for a view attached directly to an activity; unlike the fragment variant
   * it has no FragmentCImpl parent.
   */
  private static final class ViewCBuilder implements WheelKarelApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Rejects a null view at the setter.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WheelKarelApp_HiltComponents.ViewC build() {
      // A view must have been supplied, otherwise build() throws IllegalStateException.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Creates one view-model component per view model; its parent is the retained component rather
   * than an activity, so view models built from it hold no reference to ActivityCImpl.
   */
  private static final class ViewModelCBuilder implements WheelKarelApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both inputs are required: build() throws IllegalStateException for whichever of
     * savedStateHandle or viewModelLifecycle is missing, checking the handle first.
     */
    @Override
    public WheelKarelApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Creates a service component whose only parent is the singleton, so services receive
   * singleton-scoped objects but nothing from any activity.
   */
  private static final class ServiceCBuilder implements WheelKarelApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is rejected with a NullPointerException at the setter.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public WheelKarelApp_HiltComponents.ServiceC build() {
      // build() throws IllegalStateException if service(...) was not called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a view inside a fragment; it declares no bindings of its own and just keeps the
   * parent chain so lookups can reach the fragment, activity, retained and singleton components.
   */
  private static final class ViewWithFragmentCImpl extends WheelKarelApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference kept alongside the parent fields so the component can pass itself the same
     * way it passes its parents.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Component for a view attached straight to an activity; like its fragment counterpart it only
   * keeps references to its parents.
   */
  private static final class ViewCImpl extends WheelKarelApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity-level component: it injects MainActivity, exposes which view-model classes are
   * injectable, and hands out builders for view models, fragments and views that all share this
   * activity's retained component.
   */
  private static final class ActivityCImpl extends WheelKarelApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed into FragmentCBuilder and ViewCBuilder so children created here point
     * back at this activity component.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Public injection entry point; the work is delegated to injectMainActivity2, which sets the
     * activity's members.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Pairs the view-model key map with a fresh ViewModelCBuilder; every call makes a new factory
     * object and a new builder, but the builder still points at this activity's retained
     * component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Maps the 22 view-model class names to the Boolean flag each KeyModule returns; the expected
     * size of 22 matches the entries put. LazyClassKeyMap matches lookups by Class.getName()
     * against these strings, so view-model classes are not resolved until asked for, and this key
     * set must name the same classes as the provider map in ViewModelCImpl.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(22).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_main_activity_ActivityViewModel, ActivityViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_driving_calendar_DrivingCalendarViewModel, DrivingCalendarViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_driving_confirmation_DrivingConfirmationViewModel, DrivingConfirmationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_driving_timeslots_DrivingTimeSlotsViewModel, DrivingTimeSlotsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_tickets_examresult_ExamResultViewModel, ExamResultViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_entry_login_LoginViewModel, LoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_driving_main_MainDrivingViewModel, MainDrivingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_profile_main_MainProfileViewModel, MainProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_main_MainViewModel, MainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_messages_MessagesViewModel, MessagesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_news_NewsViewModel, NewsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_notifications_NotificationViewModel, NotificationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_pdd_pddlist_PddListViewModel, PddListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_pdd_pdd_PddViewModel, PddViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_profile_documentinfo_ProfileDocumentInfoViewModel, ProfileDocumentInfoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_profile_documents_ProfileDocumentsViewModel, ProfileDocumentsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_tickets_questions_QuestionsViewModel, QuestionsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_entry_registration_RegistrationViewModel, RegistrationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_rootnavigation_RootNavigationViewModel, RootNavigationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_schedule_main_ScheduleMainViewModel, ScheduleMainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_schedule_timeslots_ScheduleTimeSlotsViewModel, ScheduleTimeSlotsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_tickets_main_TicketsViewModel, TicketsViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Each call yields a new builder, and so a new ViewModelCImpl per build(), all sharing the
     * same singleton and retained parents.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Fragments built from here keep this activity component as parent, letting them reuse its
     * view-model factory.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Views attached directly to the activity get a builder carrying this component as their
     * activity parent.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets MainActivity's notifications manager from the singleton's cached provider, so the
     * activity receives the same NotificationsManager object that RootNavigationViewModel
     * receives.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectNotificationsManager(instance, singletonCImpl.provideNotificationsManagerProvider.get());
      return instance;
    }

    /**
     * Holds the fully qualified class names used as keys in getViewModelKeys; each string must
     * equal the class's real name exactly, since lookups compare against Class.getName(), so
     * moving or renaming a view model requires changing its string here and in the ViewModelCImpl
     * copy.
     */
    private static final class LazyClassKeyProvider {
      static String com_selnebex_cpv_redesigned_presentation_screens_tickets_main_TicketsViewModel = "com.selnebex.cpv.redesigned.presentation.screens.tickets.main.TicketsViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_driving_confirmation_DrivingConfirmationViewModel = "com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation.DrivingConfirmationViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_pdd_pddlist_PddListViewModel = "com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist.PddListViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_profile_documentinfo_ProfileDocumentInfoViewModel = "com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo.ProfileDocumentInfoViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_entry_registration_RegistrationViewModel = "com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_tickets_questions_QuestionsViewModel = "com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.QuestionsViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_schedule_timeslots_ScheduleTimeSlotsViewModel = "com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.ScheduleTimeSlotsViewModel";

      static String com_selnebex_cpv_redesigned_presentation_main_activity_ActivityViewModel = "com.selnebex.cpv.redesigned.presentation.main.activity.ActivityViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_schedule_main_ScheduleMainViewModel = "com.selnebex.cpv.redesigned.presentation.screens.schedule.main.ScheduleMainViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_pdd_pdd_PddViewModel = "com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd.PddViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_tickets_examresult_ExamResultViewModel = "com.selnebex.cpv.redesigned.presentation.screens.tickets.examresult.ExamResultViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_messages_MessagesViewModel = "com.selnebex.cpv.redesigned.presentation.screens.messages.MessagesViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_driving_timeslots_DrivingTimeSlotsViewModel = "com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots.DrivingTimeSlotsViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_notifications_NotificationViewModel = "com.selnebex.cpv.redesigned.presentation.screens.notifications.NotificationViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_profile_main_MainProfileViewModel = "com.selnebex.cpv.redesigned.presentation.screens.profile.main.MainProfileViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_driving_main_MainDrivingViewModel = "com.selnebex.cpv.redesigned.presentation.screens.driving.main.MainDrivingViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_profile_documents_ProfileDocumentsViewModel = "com.selnebex.cpv.redesigned.presentation.screens.profile.documents.ProfileDocumentsViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_entry_login_LoginViewModel = "com.selnebex.cpv.redesigned.presentation.screens.entry.login.LoginViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_news_NewsViewModel = "com.selnebex.cpv.redesigned.presentation.screens.news.NewsViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_rootnavigation_RootNavigationViewModel = "com.selnebex.cpv.redesigned.presentation.screens.rootnavigation.RootNavigationViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_main_MainViewModel = "com.selnebex.cpv.redesigned.presentation.screens.main.MainViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_driving_calendar_DrivingCalendarViewModel = "com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.DrivingCalendarViewModel";

      ActivityViewModel com_selnebex_cpv_redesigned_presentation_main_activity_ActivityViewModel2;

      DrivingCalendarViewModel com_selnebex_cpv_redesigned_presentation_screens_driving_calendar_DrivingCalendarViewModel2;

      DrivingConfirmationViewModel com_selnebex_cpv_redesigned_presentation_screens_driving_confirmation_DrivingConfirmationViewModel2;

      MainDrivingViewModel com_selnebex_cpv_redesigned_presentation_screens_driving_main_MainDrivingViewModel2;

      DrivingTimeSlotsViewModel com_selnebex_cpv_redesigned_presentation_screens_driving_timeslots_DrivingTimeSlotsViewModel2;

      LoginViewModel com_selnebex_cpv_redesigned_presentation_screens_entry_login_LoginViewModel2;

      RegistrationViewModel com_selnebex_cpv_redesigned_presentation_screens_entry_registration_RegistrationViewModel2;

      MainViewModel com_selnebex_cpv_redesigned_presentation_screens_main_MainViewModel2;

      MessagesViewModel com_selnebex_cpv_redesigned_presentation_screens_messages_MessagesViewModel2;

      NewsViewModel com_selnebex_cpv_redesigned_presentation_screens_news_NewsViewModel2;

      NotificationViewModel com_selnebex_cpv_redesigned_presentation_screens_notifications_NotificationViewModel2;

      PddViewModel com_selnebex_cpv_redesigned_presentation_screens_pdd_pdd_PddViewModel2;

      PddListViewModel com_selnebex_cpv_redesigned_presentation_screens_pdd_pddlist_PddListViewModel2;

      ProfileDocumentInfoViewModel com_selnebex_cpv_redesigned_presentation_screens_profile_documentinfo_ProfileDocumentInfoViewModel2;

      ProfileDocumentsViewModel com_selnebex_cpv_redesigned_presentation_screens_profile_documents_ProfileDocumentsViewModel2;

      MainProfileViewModel com_selnebex_cpv_redesigned_presentation_screens_profile_main_MainProfileViewModel2;

      RootNavigationViewModel com_selnebex_cpv_redesigned_presentation_screens_rootnavigation_RootNavigationViewModel2;

      ScheduleMainViewModel com_selnebex_cpv_redesigned_presentation_screens_schedule_main_ScheduleMainViewModel2;

      ScheduleTimeSlotsViewModel com_selnebex_cpv_redesigned_presentation_screens_schedule_timeslots_ScheduleTimeSlotsViewModel2;

      ExamResultViewModel com_selnebex_cpv_redesigned_presentation_screens_tickets_examresult_ExamResultViewModel2;

      TicketsViewModel com_selnebex_cpv_redesigned_presentation_screens_tickets_main_TicketsViewModel2;

      QuestionsViewModel com_selnebex_cpv_redesigned_presentation_screens_tickets_questions_QuestionsViewModel2;
    }
  }

  /**
   * Fragment-level component; it keeps the parent chain and passes view-model requests up to its
   * activity.
   */
  private static final class FragmentCImpl extends WheelKarelApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference handed to ViewWithFragmentCBuilder so views created inside the fragment point
     * back at this component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the parent activity, so a fragment sees the same 22 view-model keys and creates
     * view models under the same retained component as its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Views inside this fragment get a builder carrying the full chain, including this fragment
     * component.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Per-view-model component: it holds the view model's SavedStateHandle, builds use cases on
   * request from singleton repositories, and exposes one provider per view model class through
   * getHiltViewModelMap.
   */
  private static final class ViewModelCImpl extends WheelKarelApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Read directly by SwitchingProvider for the view models whose constructors take a
     * SavedStateHandle; it is fixed for the life of this component.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Plain SwitchingProvider instances are set in initialize without DoubleCheck, so each get()
     * on these fields builds a new view model; keeping one instance per screen is left to the
     * view-model store that calls them.
     */
    private Provider<ActivityViewModel> activityViewModelProvider;

    private Provider<DrivingCalendarViewModel> drivingCalendarViewModelProvider;

    private Provider<DrivingConfirmationViewModel> drivingConfirmationViewModelProvider;

    private Provider<DrivingTimeSlotsViewModel> drivingTimeSlotsViewModelProvider;

    private Provider<ExamResultViewModel> examResultViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainDrivingViewModel> mainDrivingViewModelProvider;

    private Provider<MainProfileViewModel> mainProfileViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MessagesViewModel> messagesViewModelProvider;

    private Provider<NewsViewModel> newsViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<PddListViewModel> pddListViewModelProvider;

    private Provider<PddViewModel> pddViewModelProvider;

    private Provider<ProfileDocumentInfoViewModel> profileDocumentInfoViewModelProvider;

    private Provider<ProfileDocumentsViewModel> profileDocumentsViewModelProvider;

    private Provider<QuestionsViewModel> questionsViewModelProvider;

    private Provider<RegistrationViewModel> registrationViewModelProvider;

    private Provider<RootNavigationViewModel> rootNavigationViewModelProvider;

    private Provider<ScheduleMainViewModel> scheduleMainViewModelProvider;

    private Provider<ScheduleTimeSlotsViewModel> scheduleTimeSlotsViewModelProvider;

    private Provider<TicketsViewModel> ticketsViewModelProvider;

    /**
     * Stores parents and the handle before initialize runs, so the providers created there can
     * read savedStateHandle through this component.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;

      // Must run inside the constructor: getHiltViewModelMap puts these provider fields into an
      // ImmutableMap, which rejects null values, so a map built before initialize would throw
      // NullPointerException.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Use-case helper: builds a new ProvideAuthorizedStateFlow on every call, but the
     * StoredAuthenticationRepository it gets is the singleton's cached instance, so all flows
     * observe the same repository object.
     */
    private ProvideAuthorizedStateFlow provideAuthorizedStateFlow() {
      return new ProvideAuthorizedStateFlow(singletonCImpl.provideStoredAuthenticationRepositoryProvider.get());
    }

    /**
     * Like the other ticket use cases, this one wraps the single cached TicketsRepositoryImpl, so
     * progress, finishing and starting exams all operate on one repository object.
     */
    private ProvideMarathonProgressUseCase provideMarathonProgressUseCase() {
      return new ProvideMarathonProgressUseCase(singletonCImpl.ticketsRepositoryImplProvider.get());
    }

    /**
     * Called only from the QuestionsViewModel case, together with startExamsUseCase and
     * provideMarathonProgressUseCase.
     */
    private FinishExamUseCase finishExamUseCase() {
      return new FinishExamUseCase(singletonCImpl.ticketsRepositoryImplProvider.get());
    }

    /**
     * Combines three singleton repositories: tickets data, the locally stored user and the remote
     * user repository.
     */
    private ProvideTicketsByUserCategoryUseCase provideTicketsByUserCategoryUseCase() {
      return new ProvideTicketsByUserCategoryUseCase(singletonCImpl.ticketsRepositoryImplProvider.get(), singletonCImpl.provideStoredUserRepositoryProvider.get(), singletonCImpl.userRepositoryImplProvider.get());
    }

    private ProvideAuthorizedStateUseCase provideAuthorizedStateUseCase() {
      return new ProvideAuthorizedStateUseCase(singletonCImpl.provideStoredAuthenticationRepositoryProvider.get());
    }

    /**
     * Wires the remote authentication repository, which talks through the non-authenticated
     * Retrofit, with the stored authentication and stored user repositories that keep login
     * results locally.
     */
    private LoginUseCase loginUseCase() {
      return new LoginUseCase(singletonCImpl.provideAuthenticationRepositoryProvider.get(), singletonCImpl.provideStoredAuthenticationRepositoryProvider.get(), singletonCImpl.provideStoredUserRepositoryProvider.get());
    }

    /**
     * Pairs the stored user repository with the remote user repository; used by both the main
     * driving and main profile view models.
     */
    private ProvideUserDataUseCase provideUserDataUseCase() {
      return new ProvideUserDataUseCase(singletonCImpl.provideStoredUserRepositoryProvider.get(), singletonCImpl.userRepositoryImplProvider.get());
    }

    private ProvideDrivingCategoriesUseCase provideDrivingCategoriesUseCase() {
      return new ProvideDrivingCategoriesUseCase(singletonCImpl.drivingRepositoryImplProvider.get());
    }

    /**
     * Same two user repositories as provideUserDataUseCase, in the opposite constructor order.
     */
    private EditUserDataUseCase editUserDataUseCase() {
      return new EditUserDataUseCase(singletonCImpl.userRepositoryImplProvider.get(), singletonCImpl.provideStoredUserRepositoryProvider.get());
    }

    /**
     * The only view-model use case that also receives the cached WorkManager, together with stored
     * authentication and the remote user repository.
     */
    private LogOutUseCase logOutUseCase() {
      return new LogOutUseCase(singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideStoredAuthenticationRepositoryProvider.get(), singletonCImpl.userRepositoryImplProvider.get());
    }

    /**
     * One-shot and flow variants both wrap the same cached StoredUserRepository; MainViewModel
     * receives both.
     */
    private ProvideStoredUserData provideStoredUserData() {
      return new ProvideStoredUserData(singletonCImpl.provideStoredUserRepositoryProvider.get());
    }

    private ProvideStoredUserDataFlow provideStoredUserDataFlow() {
      return new ProvideStoredUserDataFlow(singletonCImpl.provideStoredUserRepositoryProvider.get());
    }

    /**
     * Shared by three driving view models, each receiving its own use-case instance over the same
     * two cached user repositories.
     */
    private ProvideTrainerBriefInfoUseCase provideTrainerBriefInfoUseCase() {
      return new ProvideTrainerBriefInfoUseCase(singletonCImpl.provideStoredUserRepositoryProvider.get(), singletonCImpl.userRepositoryImplProvider.get());
    }

    /**
     * Read, count, clear and message use cases all wrap the one cached
     * NotificationsRepositoryImpl, which FirebaseNotificationsServiceImpl also receives.
     */
    private ReadNotificationUseCase readNotificationUseCase() {
      return new ReadNotificationUseCase(singletonCImpl.notificationsRepositoryImplProvider.get());
    }

    /**
     * Create, remove, list, categories and available-days driving use cases all wrap the same
     * cached DrivingRepositoryImpl.
     */
    private CreateDrivingAppointmentUseCase createDrivingAppointmentUseCase() {
      return new CreateDrivingAppointmentUseCase(singletonCImpl.drivingRepositoryImplProvider.get());
    }

    private ProvideCategoriesUseCase provideCategoriesUseCase() {
      return new ProvideCategoriesUseCase(singletonCImpl.ticketsRepositoryImplProvider.get());
    }

    private RemoveDrivingUseCase removeDrivingUseCase() {
      return new RemoveDrivingUseCase(singletonCImpl.drivingRepositoryImplProvider.get());
    }

    /**
     * Registration only needs the remote authentication repository; nothing stored locally is
     * passed in.
     */
    private RegisterUseCase registerUseCase() {
      return new RegisterUseCase(singletonCImpl.provideAuthenticationRepositoryProvider.get());
    }

    /**
     * Unlike the other repositories, the ResourcesRepositoryImpl here is not cached: each call
     * creates a new one over the shared CoreApi.
     */
    private CheckVersionUseCase checkVersionUseCase() {
      return new CheckVersionUseCase(resourcesRepositoryImpl());
    }

    private ProvideNotificationsCountUseCase provideNotificationsCountUseCase() {
      return new ProvideNotificationsCountUseCase(singletonCImpl.notificationsRepositoryImplProvider.get());
    }

    private RetryFinishAllExamUseCase retryFinishAllExamUseCase() {
      return new RetryFinishAllExamUseCase(singletonCImpl.ticketsRepositoryImplProvider.get());
    }

    /**
     * Uses the cached ScheduleRepository interface binding, not the uncached
     * ScheduleRepositoryImpl provider behind it.
     */
    private ProvideTrainerStudentsUseCase provideTrainerStudentsUseCase() {
      return new ProvideTrainerStudentsUseCase(singletonCImpl.provideScheduleRepositoryProvider.get());
    }

    private ProvideAllNewsUseCase provideAllNewsUseCase() {
      return new ProvideAllNewsUseCase(singletonCImpl.newsRepositoryImplProvider.get());
    }

    /**
     * Goes through the singleton's fileRepositoryImpl(), which creates a new FileRepositoryImpl
     * per call while reusing the cached caching OkHttpClient and cache directory.
     */
    private DownloadFileUseCase downloadFileUseCase() {
      return new DownloadFileUseCase(singletonCImpl.fileRepositoryImpl());
    }

    private ProvideLastNewsUseCase provideLastNewsUseCase() {
      return new ProvideLastNewsUseCase(singletonCImpl.newsRepositoryImplProvider.get());
    }

    private ProvidePartnersUseCase providePartnersUseCase() {
      return new ProvidePartnersUseCase(singletonCImpl.partnerRepositoryImplProvider.get());
    }

    private ProvideMessagesUseCase provideMessagesUseCase() {
      return new ProvideMessagesUseCase(singletonCImpl.notificationsRepositoryImplProvider.get());
    }

    /**
     * Statistics use cases read both the stored user repository and the tickets repository.
     */
    private ProvideUserStatisticsByTypeUseCase provideUserStatisticsByTypeUseCase() {
      return new ProvideUserStatisticsByTypeUseCase(singletonCImpl.provideStoredUserRepositoryProvider.get(), singletonCImpl.ticketsRepositoryImplProvider.get());
    }

    private ClearNotificationsUseCase clearNotificationsUseCase() {
      return new ClearNotificationsUseCase(singletonCImpl.notificationsRepositoryImplProvider.get());
    }

    private UpdateNotificationsCountUseCase updateNotificationsCountUseCase() {
      return new UpdateNotificationsCountUseCase(singletonCImpl.notificationsRepositoryImplProvider.get());
    }

    private ProvideAvailableDrivingDaysUserCase provideAvailableDrivingDaysUserCase() {
      return new ProvideAvailableDrivingDaysUserCase(singletonCImpl.drivingRepositoryImplProvider.get());
    }

    /**
     * Same dependencies as provideUserDataUseCase: the stored user repository first, then the
     * remote one.
     */
    private UpdateUserDataUseCase updateUserDataUseCase() {
      return new UpdateUserDataUseCase(singletonCImpl.provideStoredUserRepositoryProvider.get(), singletonCImpl.userRepositoryImplProvider.get());
    }

    private ProvideDrivingsUseCase provideDrivingsUseCase() {
      return new ProvideDrivingsUseCase(singletonCImpl.drivingRepositoryImplProvider.get());
    }

    private StartExamsUseCase startExamsUseCase() {
      return new StartExamsUseCase(singletonCImpl.ticketsRepositoryImplProvider.get());
    }

    private ProvideTeachersUseCase provideTeachersUseCase() {
      return new ProvideTeachersUseCase(singletonCImpl.teachersRepositoryImplProvider.get());
    }

    /**
     * Combines the stored user repository with the cached schedule repository for the trainer
     * schedule screen.
     */
    private ProvideDrivingsScheduleUseCase provideDrivingsScheduleUseCase() {
      return new ProvideDrivingsScheduleUseCase(singletonCImpl.provideStoredUserRepositoryProvider.get(), singletonCImpl.provideScheduleRepositoryProvider.get());
    }

    /**
     * Both document use cases wrap the cached DocumentsRepository interface binding.
     */
    private ProvideDocumentInfoUseCase provideDocumentInfoUseCase() {
      return new ProvideDocumentInfoUseCase(singletonCImpl.provideDocumentsRepositoryProvider.get());
    }

    private ProvideDocumentsUseCase provideDocumentsUseCase() {
      return new ProvideDocumentsUseCase(singletonCImpl.provideDocumentsRepositoryProvider.get());
    }

    /**
     * Builds a new repository each call over the cached CoreApi, which sends requests through the
     * authenticated Retrofit and OkHttpClient.
     */
    private ResourcesRepositoryImpl resourcesRepositoryImpl() {
      return new ResourcesRepositoryImpl(singletonCImpl.provideCoreApiProvider.get());
    }

    private ProvideUserOverallStatisticsUseCase provideUserOverallStatisticsUseCase() {
      return new ProvideUserOverallStatisticsUseCase(singletonCImpl.provideStoredUserRepositoryProvider.get(), singletonCImpl.ticketsRepositoryImplProvider.get());
    }

    /**
     * Gives each provider the id its SwitchingProvider case expects, 0 through 21. The ids must
     * match the switch: for example ticketsViewModelProvider uses 21, which builds a
     * TicketsViewModel; a wrong id would return a different class through the unchecked cast and
     * fail only when a caller uses the result.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.activityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.drivingCalendarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.drivingConfirmationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.drivingTimeSlotsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.examResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.mainDrivingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.mainProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.messagesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.newsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.pddListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.pddViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.profileDocumentInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.profileDocumentsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.questionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.registrationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.rootNavigationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.scheduleMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.scheduleTimeSlotsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.ticketsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
    }

    /**
     * Returns a class-name-keyed map of providers rather than instances, so a view model is built
     * only when the factory calls get() on its entry. Raw casts adapt dagger's Provider to
     * javax.inject.Provider<ViewModel>; the 22 keys must agree with getViewModelKeys in
     * ActivityCImpl.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(22).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_main_activity_ActivityViewModel, ((Provider) activityViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_driving_calendar_DrivingCalendarViewModel, ((Provider) drivingCalendarViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_driving_confirmation_DrivingConfirmationViewModel, ((Provider) drivingConfirmationViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_driving_timeslots_DrivingTimeSlotsViewModel, ((Provider) drivingTimeSlotsViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_tickets_examresult_ExamResultViewModel, ((Provider) examResultViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_entry_login_LoginViewModel, ((Provider) loginViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_driving_main_MainDrivingViewModel, ((Provider) mainDrivingViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_profile_main_MainProfileViewModel, ((Provider) mainProfileViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_main_MainViewModel, ((Provider) mainViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_messages_MessagesViewModel, ((Provider) messagesViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_news_NewsViewModel, ((Provider) newsViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_notifications_NotificationViewModel, ((Provider) notificationViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_pdd_pddlist_PddListViewModel, ((Provider) pddListViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_pdd_pdd_PddViewModel, ((Provider) pddViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_profile_documentinfo_ProfileDocumentInfoViewModel, ((Provider) profileDocumentInfoViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_profile_documents_ProfileDocumentsViewModel, ((Provider) profileDocumentsViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_tickets_questions_QuestionsViewModel, ((Provider) questionsViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_entry_registration_RegistrationViewModel, ((Provider) registrationViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_rootnavigation_RootNavigationViewModel, ((Provider) rootNavigationViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_schedule_main_ScheduleMainViewModel, ((Provider) scheduleMainViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_schedule_timeslots_ScheduleTimeSlotsViewModel, ((Provider) scheduleTimeSlotsViewModelProvider)).put(LazyClassKeyProvider.com_selnebex_cpv_redesigned_presentation_screens_tickets_main_TicketsViewModel, ((Provider) ticketsViewModelProvider)).build());
    }

    /**
     * Empty because no view model here is created with assisted injection; all of them come from
     * the plain provider map.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Duplicate of the activity-level key holder; its strings feed getHiltViewModelMap and must
     * stay identical to the activity copy, or a class could be reported as injectable yet have no
     * provider.
     */
    private static final class LazyClassKeyProvider {
      static String com_selnebex_cpv_redesigned_presentation_screens_tickets_main_TicketsViewModel = "com.selnebex.cpv.redesigned.presentation.screens.tickets.main.TicketsViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_driving_confirmation_DrivingConfirmationViewModel = "com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation.DrivingConfirmationViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_pdd_pddlist_PddListViewModel = "com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist.PddListViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_profile_documentinfo_ProfileDocumentInfoViewModel = "com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo.ProfileDocumentInfoViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_entry_registration_RegistrationViewModel = "com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_tickets_questions_QuestionsViewModel = "com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.QuestionsViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_schedule_timeslots_ScheduleTimeSlotsViewModel = "com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.ScheduleTimeSlotsViewModel";

      static String com_selnebex_cpv_redesigned_presentation_main_activity_ActivityViewModel = "com.selnebex.cpv.redesigned.presentation.main.activity.ActivityViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_schedule_main_ScheduleMainViewModel = "com.selnebex.cpv.redesigned.presentation.screens.schedule.main.ScheduleMainViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_pdd_pdd_PddViewModel = "com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd.PddViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_tickets_examresult_ExamResultViewModel = "com.selnebex.cpv.redesigned.presentation.screens.tickets.examresult.ExamResultViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_messages_MessagesViewModel = "com.selnebex.cpv.redesigned.presentation.screens.messages.MessagesViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_driving_timeslots_DrivingTimeSlotsViewModel = "com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots.DrivingTimeSlotsViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_notifications_NotificationViewModel = "com.selnebex.cpv.redesigned.presentation.screens.notifications.NotificationViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_profile_main_MainProfileViewModel = "com.selnebex.cpv.redesigned.presentation.screens.profile.main.MainProfileViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_driving_main_MainDrivingViewModel = "com.selnebex.cpv.redesigned.presentation.screens.driving.main.MainDrivingViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_profile_documents_ProfileDocumentsViewModel = "com.selnebex.cpv.redesigned.presentation.screens.profile.documents.ProfileDocumentsViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_entry_login_LoginViewModel = "com.selnebex.cpv.redesigned.presentation.screens.entry.login.LoginViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_news_NewsViewModel = "com.selnebex.cpv.redesigned.presentation.screens.news.NewsViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_rootnavigation_RootNavigationViewModel = "com.selnebex.cpv.redesigned.presentation.screens.rootnavigation.RootNavigationViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_main_MainViewModel = "com.selnebex.cpv.redesigned.presentation.screens.main.MainViewModel";

      static String com_selnebex_cpv_redesigned_presentation_screens_driving_calendar_DrivingCalendarViewModel = "com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.DrivingCalendarViewModel";

      ActivityViewModel com_selnebex_cpv_redesigned_presentation_main_activity_ActivityViewModel2;

      DrivingCalendarViewModel com_selnebex_cpv_redesigned_presentation_screens_driving_calendar_DrivingCalendarViewModel2;

      DrivingConfirmationViewModel com_selnebex_cpv_redesigned_presentation_screens_driving_confirmation_DrivingConfirmationViewModel2;

      MainDrivingViewModel com_selnebex_cpv_redesigned_presentation_screens_driving_main_MainDrivingViewModel2;

      DrivingTimeSlotsViewModel com_selnebex_cpv_redesigned_presentation_screens_driving_timeslots_DrivingTimeSlotsViewModel2;

      LoginViewModel com_selnebex_cpv_redesigned_presentation_screens_entry_login_LoginViewModel2;

      RegistrationViewModel com_selnebex_cpv_redesigned_presentation_screens_entry_registration_RegistrationViewModel2;

      MainViewModel com_selnebex_cpv_redesigned_presentation_screens_main_MainViewModel2;

      MessagesViewModel com_selnebex_cpv_redesigned_presentation_screens_messages_MessagesViewModel2;

      NewsViewModel com_selnebex_cpv_redesigned_presentation_screens_news_NewsViewModel2;

      NotificationViewModel com_selnebex_cpv_redesigned_presentation_screens_notifications_NotificationViewModel2;

      PddViewModel com_selnebex_cpv_redesigned_presentation_screens_pdd_pdd_PddViewModel2;

      PddListViewModel com_selnebex_cpv_redesigned_presentation_screens_pdd_pddlist_PddListViewModel2;

      ProfileDocumentInfoViewModel com_selnebex_cpv_redesigned_presentation_screens_profile_documentinfo_ProfileDocumentInfoViewModel2;

      ProfileDocumentsViewModel com_selnebex_cpv_redesigned_presentation_screens_profile_documents_ProfileDocumentsViewModel2;

      MainProfileViewModel com_selnebex_cpv_redesigned_presentation_screens_profile_main_MainProfileViewModel2;

      RootNavigationViewModel com_selnebex_cpv_redesigned_presentation_screens_rootnavigation_RootNavigationViewModel2;

      ScheduleMainViewModel com_selnebex_cpv_redesigned_presentation_screens_schedule_main_ScheduleMainViewModel2;

      ScheduleTimeSlotsViewModel com_selnebex_cpv_redesigned_presentation_screens_schedule_timeslots_ScheduleTimeSlotsViewModel2;

      ExamResultViewModel com_selnebex_cpv_redesigned_presentation_screens_tickets_examresult_ExamResultViewModel2;

      TicketsViewModel com_selnebex_cpv_redesigned_presentation_screens_tickets_main_TicketsViewModel2;

      QuestionsViewModel com_selnebex_cpv_redesigned_presentation_screens_tickets_questions_QuestionsViewModel2;
    }

    /**
     * One provider class serves all 22 view models; the id fixed at construction picks which
     * constructor get() calls, and every get() builds a new object with fresh use cases.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Unchecked cast is acceptable only while each id matches the T its field was declared with
       * in initialize.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.selnebex.cpv.redesigned.presentation.main.activity.ActivityViewModel 
          // Receives the authorized-state flow over the cached stored-authentication repository
          // and a version check backed by a newly created ResourcesRepositoryImpl.
          return (T) new ActivityViewModel(viewModelCImpl.provideAuthorizedStateFlow(), viewModelCImpl.checkVersionUseCase());

          case 1: // com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.DrivingCalendarViewModel 
          // One of the view models reading viewModelCImpl.savedStateHandle, so it sees the
          // arguments of the screen this component was built for.
          return (T) new DrivingCalendarViewModel(viewModelCImpl.provideAvailableDrivingDaysUserCase(), viewModelCImpl.provideTrainerBriefInfoUseCase(), viewModelCImpl.savedStateHandle);

          case 2: // com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation.DrivingConfirmationViewModel 
          return (T) new DrivingConfirmationViewModel(viewModelCImpl.createDrivingAppointmentUseCase(), viewModelCImpl.provideTrainerBriefInfoUseCase(), viewModelCImpl.savedStateHandle);

          case 3: // com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots.DrivingTimeSlotsViewModel 
          return (T) new DrivingTimeSlotsViewModel(viewModelCImpl.provideTrainerBriefInfoUseCase(), viewModelCImpl.savedStateHandle);

          case 4: // com.selnebex.cpv.redesigned.presentation.screens.tickets.examresult.ExamResultViewModel 
          // Takes only the SavedStateHandle; it receives no repository or use case.
          return (T) new ExamResultViewModel(viewModelCImpl.savedStateHandle);

          case 5: // com.selnebex.cpv.redesigned.presentation.screens.entry.login.LoginViewModel 
          // Mixes a per-view-model LoginUseCase with the singleton-level ClearUserDataUseCase and
          // the cached ConnectionStateManager, which RegistrationViewModel also receives.
          return (T) new LoginViewModel(viewModelCImpl.loginUseCase(), singletonCImpl.clearUserDataUseCase(), singletonCImpl.connectionStateManagerProvider.get());

          case 6: // com.selnebex.cpv.redesigned.presentation.screens.driving.main.MainDrivingViewModel 
          return (T) new MainDrivingViewModel(viewModelCImpl.provideDrivingsUseCase(), viewModelCImpl.removeDrivingUseCase(), viewModelCImpl.provideUserDataUseCase());

          case 7: // com.selnebex.cpv.redesigned.presentation.screens.profile.main.MainProfileViewModel 
          // Gets seven arguments including ClearAuthDataUseCase and ClearUserDataUseCase from the
          // singleton and the cached application CoroutineScope, the same scope ApiAuthenticator,
          // NotificationsRepositoryImpl and FirebaseNotificationsServiceImpl receive.
          return (T) new MainProfileViewModel(viewModelCImpl.provideUserDataUseCase(), viewModelCImpl.provideDrivingCategoriesUseCase(), viewModelCImpl.editUserDataUseCase(), viewModelCImpl.logOutUseCase(), singletonCImpl.clearAuthDataUseCase(), singletonCImpl.clearUserDataUseCase(), singletonCImpl.provideApplicationScopeProvider.get());

          case 8: // com.selnebex.cpv.redesigned.presentation.screens.main.MainViewModel 
          // Takes ten use cases, each newly built; the notifications count pair shares the cached
          // NotificationsRepositoryImpl with MessagesViewModel and the notifications service.
          return (T) new MainViewModel(viewModelCImpl.updateUserDataUseCase(), viewModelCImpl.provideTeachersUseCase(), viewModelCImpl.providePartnersUseCase(), viewModelCImpl.provideLastNewsUseCase(), viewModelCImpl.retryFinishAllExamUseCase(), viewModelCImpl.provideDrivingsUseCase(), viewModelCImpl.provideStoredUserData(), viewModelCImpl.provideStoredUserDataFlow(), viewModelCImpl.provideNotificationsCountUseCase(), viewModelCImpl.updateNotificationsCountUseCase());

          case 9: // com.selnebex.cpv.redesigned.presentation.screens.messages.MessagesViewModel 
          // Receives the same two notification-count use-case types as MainViewModel, in reverse
          // order, backed by the same repository instance.
          return (T) new MessagesViewModel(viewModelCImpl.updateNotificationsCountUseCase(), viewModelCImpl.provideNotificationsCountUseCase());

          case 10: // com.selnebex.cpv.redesigned.presentation.screens.news.NewsViewModel 
          return (T) new NewsViewModel(viewModelCImpl.provideAllNewsUseCase());

          case 11: // com.selnebex.cpv.redesigned.presentation.screens.notifications.NotificationViewModel 
          return (T) new NotificationViewModel(viewModelCImpl.provideMessagesUseCase(), viewModelCImpl.readNotificationUseCase(), viewModelCImpl.clearNotificationsUseCase());

          case 12: // com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist.PddListViewModel 
          // Receives the cached AssetManager directly rather than a use case.
          return (T) new PddListViewModel(singletonCImpl.provideAssetManagerProvider.get());

          case 13: // com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd.PddViewModel 
          // Combines a file download use case with the SavedStateHandle.
          return (T) new PddViewModel(viewModelCImpl.downloadFileUseCase(), viewModelCImpl.savedStateHandle);

          case 14: // com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo.ProfileDocumentInfoViewModel 
          return (T) new ProfileDocumentInfoViewModel(viewModelCImpl.provideDocumentInfoUseCase(), viewModelCImpl.savedStateHandle);

          case 15: // com.selnebex.cpv.redesigned.presentation.screens.profile.documents.ProfileDocumentsViewModel 
          return (T) new ProfileDocumentsViewModel(viewModelCImpl.provideDocumentsUseCase());

          case 16: // com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.QuestionsViewModel 
          // Receives the IO CoroutineScope (singleton id 30), a different cached scope from the
          // application scope (id 12) that other classes get.
          return (T) new QuestionsViewModel(viewModelCImpl.startExamsUseCase(), viewModelCImpl.finishExamUseCase(), viewModelCImpl.provideMarathonProgressUseCase(), viewModelCImpl.savedStateHandle, singletonCImpl.provideIOCoroutineScopeProvider.get());

          case 17: // com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationViewModel 
          return (T) new RegistrationViewModel(viewModelCImpl.provideDrivingCategoriesUseCase(), viewModelCImpl.registerUseCase(), singletonCImpl.connectionStateManagerProvider.get());

          case 18: // com.selnebex.cpv.redesigned.presentation.screens.rootnavigation.RootNavigationViewModel 
          // Takes the cached NotificationsManager, the same instance injected into MainActivity,
          // plus the stored user repository interface binding.
          return (T) new RootNavigationViewModel(viewModelCImpl.provideAuthorizedStateUseCase(), singletonCImpl.provideNotificationsManagerProvider.get(), singletonCImpl.provideStoredUserRepositoryProvider.get());

          case 19: // com.selnebex.cpv.redesigned.presentation.screens.schedule.main.ScheduleMainViewModel 
          return (T) new ScheduleMainViewModel(viewModelCImpl.provideDrivingsScheduleUseCase());

          case 20: // com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.ScheduleTimeSlotsViewModel 
          // Uses the trainer students use case over the cached schedule repository, plus the
          // SavedStateHandle.
          return (T) new ScheduleTimeSlotsViewModel(viewModelCImpl.provideTrainerStudentsUseCase(), viewModelCImpl.savedStateHandle);

          case 21: // com.selnebex.cpv.redesigned.presentation.screens.tickets.main.TicketsViewModel 
          // Takes four use cases, all backed by the cached tickets repository; three also read the
          // stored user repository.
          return (T) new TicketsViewModel(viewModelCImpl.provideTicketsByUserCategoryUseCase(), viewModelCImpl.provideCategoriesUseCase(), viewModelCImpl.provideUserOverallStatisticsUseCase(), viewModelCImpl.provideUserStatisticsByTypeUseCase());

          // Reached only when a provider was constructed with an id outside 0 to 21, which
          // initialize does not do.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained component shared by the activity components built through activityComponentBuilder
   * and by the view-model components created from them; it owns one cached
   * ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedCImpl extends WheelKarelApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference passed into child builders and the local SwitchingProvider.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle object once per retained component, so every
      // getActivityRetainedLifecycle call on this component returns the same instance.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every new activity builder references this same retained component, so activities built
      // from it share its lifecycle object.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // First call creates the lifecycle through the switch below; later calls return the cached
      // object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch pattern as the other components, with a single case for the retained
     * lifecycle.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Static factory call; it needs no module instance and no parent objects.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Only id 0 is ever assigned, so this branch signals an inconsistent id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component; its only job here is filling in the notifications service's fields
   * from singleton objects.
   */
  private static final class ServiceCImpl extends WheelKarelApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectFirebaseNotificationsServiceImpl(
        FirebaseNotificationsServiceImpl firebaseNotificationsServiceImpl) {
      // Delegates to the private method that sets both fields.
      injectFirebaseNotificationsServiceImpl2(firebaseNotificationsServiceImpl);
    }

    private FirebaseNotificationsServiceImpl injectFirebaseNotificationsServiceImpl2(
        FirebaseNotificationsServiceImpl instance) {
      // The service gets the same cached NotificationsRepositoryImpl object that the notification
      // use cases in every view model wrap.
      FirebaseNotificationsServiceImpl_MembersInjector.injectNotificationsRepository(instance, singletonCImpl.notificationsRepositoryImplProvider.get());
      // Field injection order is repository first, then the application scope; both come from
      // singleton caches, so repeated injections reuse the same objects.
      FirebaseNotificationsServiceImpl_MembersInjector.injectCoroutineScope(instance, singletonCImpl.provideApplicationScopeProvider.get());
      return instance;
    }
  }

  /**
   * Root component owning every application-wide object; each binding is reached through a field
   * holding a provider that initialize creates, and nearly all are DoubleCheck-cached so the first
   * get() constructs and later calls reuse.
   */
  private static final class SingletonCImpl extends WheelKarelApp_HiltComponents.SingletonC {
    private final NetworkModule networkModule;

    private final ApplicationContextModule applicationContextModule;

    private final AppModule appModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Provider fields stay null until initialize runs from the constructor; any get() before that
     * would throw NullPointerException, which the constructor avoids by initializing first.
     */
    private Provider<AuthDataStoreManager> provideAuthDataStoreManagerProvider;

    /**
     * Uncached provider for the concrete class; callers read through
     * provideStoredAuthenticationRepositoryProvider instead, which caches, so one repository
     * exists per graph.
     */
    private Provider<StoredAuthenticationRepositoryImpl> storedAuthenticationRepositoryImplProvider;

    private Provider<StoredAuthenticationRepository> provideStoredAuthenticationRepositoryProvider;

    /**
     * Three OkHttpClient bindings exist: this one for login and token calls with a refresh-token
     * cookie handler, provideOkHttpClientProvider with an auth interceptor and authenticator for
     * CoreApi and images, and provideCacheNonAuthOkHttpClientProvider for file downloads.
     */
    private Provider<OkHttpClient> provideNonAuthOkHttpClientProvider;

    private Provider<Json> provideJsonProvider;

    private Provider<Retrofit> provideNonAuthRetrofitProvider;

    private Provider<AuthenticationApi> provideAuthenticationApiProvider;

    private Provider<AuthenticationRepositoryImpl> authenticationRepositoryImplProvider;

    private Provider<AuthenticationRepository> provideAuthenticationRepositoryProvider;

    private Provider<UserDataStoreManager> provideUserDataStoreManagerProvider;

    private Provider<StoredUserRepositoryImpl> storedUserRepositoryImplProvider;

    private Provider<StoredUserRepository> provideStoredUserRepositoryProvider;

    private Provider<WheelDatabase> provideWheelDatabaseProvider;

    /**
     * Two CoroutineScope bindings exist and are told apart only by field: this application scope
     * (id 12) and provideIOCoroutineScopeProvider (id 30).
     */
    private Provider<CoroutineScope> provideApplicationScopeProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<CoreApi> provideCoreApiProvider;

    /**
     * Cached with SingleCheck instead of DoubleCheck: the first result is stored without locking,
     * so concurrent first calls may each create a factory before one is kept.
     */
    private Provider<FinishExamsWorker_AssistedFactory> finishExamsWorker_AssistedFactoryProvider;

    private Provider<NotificationsManager> provideNotificationsManagerProvider;

    private Provider<DrivingRepositoryImpl> drivingRepositoryImplProvider;

    private Provider<UserRepositoryImpl> userRepositoryImplProvider;

    private Provider<ConnectionStateManager> connectionStateManagerProvider;

    private Provider<WorkManager> provideWorkManagerProvider;

    private Provider<TeachersRepositoryImpl> teachersRepositoryImplProvider;

    private Provider<PartnerRepositoryImpl> partnerRepositoryImplProvider;

    private Provider<NewsRepositoryImpl> newsRepositoryImplProvider;

    private Provider<TicketsRepositoryImpl> ticketsRepositoryImplProvider;

    private Provider<NotificationsRepositoryImpl> notificationsRepositoryImplProvider;

    private Provider<AssetManager> provideAssetManagerProvider;

    private Provider<OkHttpClient> provideCacheNonAuthOkHttpClientProvider;

    private Provider<File> provideCacheDirProvider;

    private Provider<DocumentsRepositoryImpl> documentsRepositoryImplProvider;

    private Provider<DocumentsRepository> provideDocumentsRepositoryProvider;

    private Provider<CoroutineScope> provideIOCoroutineScopeProvider;

    private Provider<ScheduleRepositoryImpl> scheduleRepositoryImplProvider;

    private Provider<ScheduleRepository> provideScheduleRepositoryProvider;

    /**
     * Stores the modules before initialize so SwitchingProvider cases can read them through
     * singletonCImpl when first asked.
     */
    private SingletonCImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam, NetworkModule networkModuleParam) {
      this.networkModule = networkModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.appModule = appModuleParam;

      initialize(appModuleParam, applicationContextModuleParam, networkModuleParam);

    }

    /**
     * Creates a new interceptor each call, but it is used only while building the authenticated
     * OkHttpClient (id 1), which is cached, so in practice one interceptor exists per graph.
     */
    private AuthInterceptor authInterceptor() {
      return new AuthInterceptor(provideStoredAuthenticationRepositoryProvider.get());
    }

    /**
     * Used only by the non-authenticated client (id 7); it shares the cached stored-authentication
     * repository with the interceptor and authenticator.
     */
    private RefreshTokenCookieHandler refreshTokenCookieHandler() {
      return new RefreshTokenCookieHandler(provideStoredAuthenticationRepositoryProvider.get());
    }

    /**
     * Uses the remote authentication repository, which sits on the non-authenticated Retrofit: id
     * 4 → AuthenticationApi 5 → Retrofit 6 → client 7. Refreshing therefore never needs the
     * authenticated client that requests this use case through apiAuthenticator; were it to,
     * building client 1 would re-enter its own provider while still under construction.
     */
    private RefreshTokenUseCase refreshTokenUseCase() {
      return new RefreshTokenUseCase(provideAuthenticationRepositoryProvider.get(), provideStoredAuthenticationRepositoryProvider.get());
    }

    /**
     * Built fresh for each caller; MainProfileViewModel and ApiAuthenticator each receive their
     * own instance over the same stored repository.
     */
    private ClearAuthDataUseCase clearAuthDataUseCase() {
      return new ClearAuthDataUseCase(provideStoredAuthenticationRepositoryProvider.get());
    }

    /**
     * Clears through both the stored user repository and the cached database; LoginViewModel,
     * MainProfileViewModel and ApiAuthenticator each get a separate instance.
     */
    private ClearUserDataUseCase clearUserDataUseCase() {
      return new ClearUserDataUseCase(provideStoredUserRepositoryProvider.get(), provideWheelDatabaseProvider.get());
    }

    /**
     * Assembled from the stored tokens, a refresh use case, both clear-data use cases and the
     * application scope; called once in practice because only the cached client id 1 uses it.
     */
    private ApiAuthenticator apiAuthenticator() {
      return new ApiAuthenticator(provideStoredAuthenticationRepositoryProvider.get(), refreshTokenUseCase(), clearAuthDataUseCase(), clearUserDataUseCase(), provideApplicationScopeProvider.get());
    }

    /**
     * Single entry map: the key is the worker's class name, which HiltWorkerFactory matches
     * against the name WorkManager gives when it asks for a worker, so renaming FinishExamsWorker
     * requires changing this string.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.selnebex.cpv.redesigned.data.workers.FinishExamsWorker", ((Provider) finishExamsWorker_AssistedFactoryProvider));
    }

    /**
     * Builds a new worker factory per call; the only call site is application injection, so one
     * factory ends up set on WheelKarelApp.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Creates a new file repository per call over the cached caching client and cache directory;
     * DownloadFileUseCase is its only user.
     */
    private FileRepositoryImpl fileRepositoryImpl() {
      return new FileRepositoryImpl(provideCacheNonAuthOkHttpClientProvider.get(), provideCacheDirProvider.get());
    }

    /**
     * Only creates provider objects and calls no get(), so assignment order need not follow
     * dependency order; ids are arbitrary labels, which is why id 3 is assigned before id 2. A
     * field read by a switch case must merely be assigned before any outside get() happens.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final NetworkModule networkModuleParam) {
      this.provideAuthDataStoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<AuthDataStoreManager>(singletonCImpl, 3));
      // Interface bindings use a two-step pattern: an uncached provider for the concrete class,
      // then a DoubleCheck wrapper cast to the interface type, so the interface field caches the
      // object.
      this.storedAuthenticationRepositoryImplProvider = new SwitchingProvider<StoredAuthenticationRepositoryImpl>(singletonCImpl, 2);
      // Raw cast lets a provider of StoredAuthenticationRepositoryImpl be stored as a provider of
      // the StoredAuthenticationRepository interface.
      this.provideStoredAuthenticationRepositoryProvider = DoubleCheck.provider((Provider) storedAuthenticationRepositoryImplProvider);
      this.provideNonAuthOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 7));
      this.provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 8));
      this.provideNonAuthRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 6));
      this.provideAuthenticationApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthenticationApi>(singletonCImpl, 5));
      this.authenticationRepositoryImplProvider = new SwitchingProvider<AuthenticationRepositoryImpl>(singletonCImpl, 4);
      // Same wrap-and-cast pattern for the remote authentication repository, so LoginUseCase,
      // RegisterUseCase and RefreshTokenUseCase all share one instance.
      this.provideAuthenticationRepositoryProvider = DoubleCheck.provider((Provider) authenticationRepositoryImplProvider);
      this.provideUserDataStoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<UserDataStoreManager>(singletonCImpl, 10));
      this.storedUserRepositoryImplProvider = new SwitchingProvider<StoredUserRepositoryImpl>(singletonCImpl, 9);
      // Same pattern for the stored user repository, which view models, TicketsRepositoryImpl and
      // clear-data use cases all share.
      this.provideStoredUserRepositoryProvider = DoubleCheck.provider((Provider) storedUserRepositoryImplProvider);
      this.provideWheelDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<WheelDatabase>(singletonCImpl, 11));
      this.provideApplicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 12));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 1));
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(singletonCImpl, 0));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 15));
      this.provideCoreApiProvider = DoubleCheck.provider(new SwitchingProvider<CoreApi>(singletonCImpl, 14));
      // Worker factory cached by SingleCheck; it holds only the singleton reference and looks up
      // CoreApi and the database when each worker is created.
      this.finishExamsWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<FinishExamsWorker_AssistedFactory>(singletonCImpl, 13));
      this.provideNotificationsManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsManager>(singletonCImpl, 16));
      this.drivingRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<DrivingRepositoryImpl>(singletonCImpl, 17));
      this.userRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<UserRepositoryImpl>(singletonCImpl, 18));
      this.connectionStateManagerProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionStateManager>(singletonCImpl, 19));
      this.provideWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(singletonCImpl, 20));
      this.teachersRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TeachersRepositoryImpl>(singletonCImpl, 21));
      this.partnerRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<PartnerRepositoryImpl>(singletonCImpl, 22));
      this.newsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<NewsRepositoryImpl>(singletonCImpl, 23));
      this.ticketsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TicketsRepositoryImpl>(singletonCImpl, 24));
      this.notificationsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsRepositoryImpl>(singletonCImpl, 25));
      this.provideAssetManagerProvider = DoubleCheck.provider(new SwitchingProvider<AssetManager>(singletonCImpl, 26));
      this.provideCacheNonAuthOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 27));
      this.provideCacheDirProvider = DoubleCheck.provider(new SwitchingProvider<File>(singletonCImpl, 28));
      this.documentsRepositoryImplProvider = new SwitchingProvider<DocumentsRepositoryImpl>(singletonCImpl, 29);
      // Documents repository follows the interface-wrap pattern; only the wrapped field is read by
      // use cases.
      this.provideDocumentsRepositoryProvider = DoubleCheck.provider((Provider) documentsRepositoryImplProvider);
      this.provideIOCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 30));
      this.scheduleRepositoryImplProvider = new SwitchingProvider<ScheduleRepositoryImpl>(singletonCImpl, 31);
      // Schedule repository follows the same pattern, shared by the trainer students and drivings
      // schedule use cases.
      this.provideScheduleRepositoryProvider = DoubleCheck.provider((Provider) scheduleRepositoryImplProvider);
    }

    @Override
    public void injectWheelKarelApp(WheelKarelApp wheelKarelApp) {
      injectWheelKarelApp2(wheelKarelApp);
    }

    @Override
    public WheelDatabase wheelDatabase() {
      return provideWheelDatabaseProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Getting the ImageLoader builds most of the network stack at app injection: image loader 0 →
     * authenticated client 1 → interceptor and authenticator → stored auth repository 2 → auth
     * data store 3, and refresh → auth repository 4 → API 5 → Retrofit 6 → client 7 and Json 8,
     * plus user store 9-10, database 11 and application scope 12.
     */
    private WheelKarelApp injectWheelKarelApp2(WheelKarelApp instance) {
      WheelKarelApp_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      WheelKarelApp_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * Serves ids 0 to 31 for the singleton; each case calls one constructor or module factory,
     * reading its dependencies from other cached fields through singletonCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases are ordered by id, not by initialize's assignment order; each case should stay
        // matched to the field whose provider was created with that id.
        switch (id) {
          case 0: // coil3.ImageLoader 
          // Image loading is configured with the authenticated OkHttpClient, so image requests
          // pass through the same interceptor and authenticator as CoreApi calls.
          return (T) NetworkModule_ProvideImageLoaderFactory.provideImageLoader(singletonCImpl.networkModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideOkHttpClientProvider.get());

          case 1: // okhttp3.OkHttpClient 
          // The authenticated client starts from a separate call to the builder factory rather
          // than a cached builder binding, the same as the clients for ids 7 and 27.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.networkModule, NetworkModule_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder(singletonCImpl.networkModule), singletonCImpl.authInterceptor(), singletonCImpl.apiAuthenticator());

          case 2: // com.selnebex.cpv.redesigned.data.source.StoredAuthenticationRepositoryImpl 
          // Concrete stored-auth repository over the cached auth data store; reached only through
          // the DoubleCheck interface wrapper.
          return (T) new StoredAuthenticationRepositoryImpl(singletonCImpl.provideAuthDataStoreManagerProvider.get());

          case 3: // com.selnebex.cpv.redesigned.data.store.AuthDataStoreManager 
          // Auth data store needs only the app module and the application context.
          return (T) AppModule_ProvideAuthDataStoreManagerFactory.provideAuthDataStoreManager(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.selnebex.cpv.redesigned.data.source.AuthenticationRepositoryImpl 
          // Remote authentication repository built on the AuthenticationApi from id 5, which sits
          // on the non-authenticated stack.
          return (T) new AuthenticationRepositoryImpl(singletonCImpl.provideAuthenticationApiProvider.get());

          case 5: // com.selnebex.cpv.redesigned.data.retrofit.AuthenticationApi 
          // AuthenticationApi is created from the non-authenticated Retrofit (id 6), not from the
          // Retrofit behind CoreApi (id 15).
          return (T) NetworkModule_ProvideAuthenticationApiFactory.provideAuthenticationApi(singletonCImpl.networkModule, singletonCImpl.provideNonAuthRetrofitProvider.get());

          case 6: // retrofit2.Retrofit 
          // Non-authenticated Retrofit combines client id 7 with the shared Json instance from id
          // 8.
          return (T) NetworkModule_ProvideNonAuthRetrofitFactory.provideNonAuthRetrofit(singletonCImpl.networkModule, singletonCImpl.provideNonAuthOkHttpClientProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 7: // okhttp3.OkHttpClient 
          // Non-authenticated client receives the refresh-token cookie handler instead of the
          // interceptor and authenticator.
          return (T) NetworkModule_ProvideNonAuthOkHttpClientFactory.provideNonAuthOkHttpClient(singletonCImpl.networkModule, NetworkModule_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder(singletonCImpl.networkModule), singletonCImpl.refreshTokenCookieHandler());

          case 8: // kotlinx.serialization.json.Json 
          // One Json instance configured by NetworkModule is shared by both Retrofits and by the
          // user data store.
          return (T) NetworkModule_ProvideJsonFactory.provideJson(singletonCImpl.networkModule);

          case 9: // com.selnebex.cpv.redesigned.data.source.StoredUserRepositoryImpl 
          return (T) new StoredUserRepositoryImpl(singletonCImpl.provideUserDataStoreManagerProvider.get());

          case 10: // com.selnebex.cpv.redesigned.data.store.UserDataStoreManager 
          // User data store is the only store here that receives the Json instance as well as the
          // context.
          return (T) AppModule_ProvideUserDataStoreManagerFactory.provideUserDataStoreManager(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideJsonProvider.get());

          case 11: // com.selnebex.cpv.redesigned.data.database.WheelDatabase 
          // Database is cached by DoubleCheck, so TicketsRepositoryImpl, ClearUserDataUseCase,
          // each FinishExamsWorker and wheelDatabase() all see one instance.
          return (T) AppModule_ProvideWheelDatabaseFactory.provideWheelDatabase(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // kotlinx.coroutines.CoroutineScope 
          // Application scope comes from a static factory with no module instance.
          return (T) CoroutinesModule_ProvideApplicationScopeFactory.provideApplicationScope();

          case 13: // com.selnebex.cpv.redesigned.data.workers.FinishExamsWorker_AssistedFactory 
          // Anonymous factory: create() receives the context and WorkerParameters at run time and
          // fetches CoreApi and the database from singleton caches on each worker creation, not
          // when the factory is made.
          return (T) new FinishExamsWorker_AssistedFactory() {
            @Override
            public FinishExamsWorker create(Context appContext, WorkerParameters params) {
              return new FinishExamsWorker(appContext, params, singletonCImpl.provideCoreApiProvider.get(), singletonCImpl.provideWheelDatabaseProvider.get());
            }
          };

          case 14: // com.selnebex.cpv.redesigned.data.retrofit.CoreApi 
          // CoreApi sits on the authenticated Retrofit (id 15) and client (id 1), so every
          // repository built on CoreApi sends through the interceptor and authenticator.
          return (T) NetworkModule_ProvideCoreApiFactory.provideCoreApi(singletonCImpl.networkModule, singletonCImpl.provideRetrofitProvider.get());

          case 15: // retrofit2.Retrofit 
          // Authenticated Retrofit shares the Json instance with the non-authenticated one but
          // uses client id 1.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.networkModule, singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 16: // com.selnebex.cpv.redesigned.data.notifications.NotificationsManager 
          // NotificationsManager needs only the app module, not the application context.
          return (T) AppModule_ProvideNotificationsManagerFactory.provideNotificationsManager(singletonCImpl.appModule);

          case 17: // com.selnebex.cpv.redesigned.data.source.DrivingRepositoryImpl 
          // Driving, user, teachers, partner, news and schedule repositories each take just the
          // cached CoreApi.
          return (T) new DrivingRepositoryImpl(singletonCImpl.provideCoreApiProvider.get());

          case 18: // com.selnebex.cpv.redesigned.data.source.UserRepositoryImpl 
          return (T) new UserRepositoryImpl(singletonCImpl.provideCoreApiProvider.get());

          case 19: // com.selnebex.cpv.redesigned.data.connection.ConnectionStateManager 
          // ConnectionStateManager is built directly from the application context and cached, so
          // login and registration share one instance.
          return (T) new ConnectionStateManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // androidx.work.WorkManager 
          // WorkManager comes from a static factory given the application context; the logout use
          // case and tickets repository receive the same cached instance.
          return (T) WorkManagerModule_ProvideWorkManagerFactory.provideWorkManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 21: // com.selnebex.cpv.redesigned.data.source.TeachersRepositoryImpl 
          return (T) new TeachersRepositoryImpl(singletonCImpl.provideCoreApiProvider.get());

          case 22: // com.selnebex.cpv.redesigned.data.source.PartnerRepositoryImpl 
          return (T) new PartnerRepositoryImpl(singletonCImpl.provideCoreApiProvider.get());

          case 23: // com.selnebex.cpv.redesigned.data.source.NewsRepositoryImpl 
          return (T) new NewsRepositoryImpl(singletonCImpl.provideCoreApiProvider.get());

          case 24: // com.selnebex.cpv.redesigned.data.source.TicketsRepositoryImpl 
          // Tickets repository has the widest dependencies: CoreApi, the database, WorkManager and
          // the stored user repository, all cached singletons.
          return (T) new TicketsRepositoryImpl(singletonCImpl.provideCoreApiProvider.get(), singletonCImpl.provideWheelDatabaseProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideStoredUserRepositoryProvider.get());

          case 25: // com.selnebex.cpv.redesigned.data.source.NotificationsRepositoryImpl 
          // Notifications repository receives the application scope along with CoreApi, the same
          // scope the notifications service is given.
          return (T) new NotificationsRepositoryImpl(singletonCImpl.provideCoreApiProvider.get(), singletonCImpl.provideApplicationScopeProvider.get());

          case 26: // android.content.res.AssetManager 
          // AssetManager is taken from the application context by the app module and cached for
          // the PDD list view model.
          return (T) AppModule_ProvideAssetManagerFactory.provideAssetManager(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 27: // okhttp3.OkHttpClient 
          // Caching client receives the context and its own builder but no interceptor or cookie
          // handler; only fileRepositoryImpl reads it.
          return (T) NetworkModule_ProvideCacheNonAuthOkHttpClientFactory.provideCacheNonAuthOkHttpClient(singletonCImpl.networkModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), NetworkModule_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder(singletonCImpl.networkModule));

          case 28: // java.io.File 
          // Cache directory is derived from the application context once and cached, so every
          // FileRepositoryImpl gets the same File.
          return (T) AppModule_ProvideCacheDirFactory.provideCacheDir(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 29: // com.selnebex.cpv.redesigned.data.source.DocumentsRepositoryImpl 
          // Documents repository is the only repository here that receives the application context
          // along with CoreApi.
          return (T) new DocumentsRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCoreApiProvider.get());

          case 30: // kotlinx.coroutines.CoroutineScope 
          // IO scope comes from an app-module instance method, unlike the application scope's
          // static factory.
          return (T) AppModule_ProvideIOCoroutineScopeFactory.provideIOCoroutineScope(singletonCImpl.appModule);

          case 31: // com.selnebex.cpv.redesigned.data.source.ScheduleRepositoryImpl 
          // Concrete schedule repository; reached only through the DoubleCheck interface wrapper
          // assigned in initialize.
          return (T) new ScheduleRepositoryImpl(singletonCImpl.provideCoreApiProvider.get());

          // Reached only if a SwitchingProvider was given an id outside 0 to 31, which initialize
          // never does.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
