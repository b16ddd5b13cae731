/*
 * Defines the Hilt component tree for WheelKarelApp: a @Singleton root component, SingletonC, and
 * seven subcomponents for retained activity state, activities, view models, fragments, views,
 * views inside fragments and services. Parents are linked to children through small builder
 * modules. Each module names one subcomponent and binds its Builder to the matching Hilt builder
 * interface. The parent installs that module and exposes the builder through an entry point that
 * Hilt's component managers call. The app, the main activity and FirebaseNotificationsServiceImpl
 * are member-injected by SingletonC, ActivityC and ServiceC. View models are wired in two halves:
 * keys in ActivityRetainedC and bindings in ViewModelC.
 */
package com.selnebex.cpv;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.selnebex.cpv.redesigned.core.di.AppModule;
import com.selnebex.cpv.redesigned.core.di.CoroutinesModule;
import com.selnebex.cpv.redesigned.core.di.DataModule;
import com.selnebex.cpv.redesigned.core.di.NetworkModule;
import com.selnebex.cpv.redesigned.core.di.WorkManagerModule;
import com.selnebex.cpv.redesigned.data.services.FirebaseNotificationsServiceImpl_GeneratedInjector;
import com.selnebex.cpv.redesigned.data.workers.FinishExamsWorker_HiltModule;
import com.selnebex.cpv.redesigned.presentation.main.activity.ActivityViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.main.activity.MainActivity_GeneratedInjector;
import com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.DrivingCalendarViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation.DrivingConfirmationViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.MainDrivingViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots.DrivingTimeSlotsViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.entry.login.LoginViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.main.MainViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.messages.MessagesViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.news.NewsViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.notifications.NotificationViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd.PddViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist.PddListViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo.ProfileDocumentInfoViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.profile.documents.ProfileDocumentsViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.MainProfileViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.rootnavigation.RootNavigationViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.ScheduleMainViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.ScheduleTimeSlotsViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.tickets.examresult.ExamResultViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.TicketsViewModel_HiltModules;
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.QuestionsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds no state. The nested types refer to each other by qualified names such as
 * WheelKarelApp_HiltComponents.ServiceC, so renaming or moving a nested type means updating every
 * modules or subcomponents list that names it.
 */
public final class WheelKarelApp_HiltComponents {
  /**
   * The private constructor blocks instantiation, since the class only contains static nested
   * types.
   */
  private WheelKarelApp_HiltComponents() {
  }

  /**
   * SingletonC installs this module, which makes ServiceC a child of the singleton component with
   * access to every binding there.
   */
  @dagger.Module(
      subcomponents = WheelKarelApp_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * FragmentC installs this module, so ViewWithFragmentC sits under the fragment component rather
   * than directly under ActivityC.
   */
  @dagger.Module(
      subcomponents = WheelKarelApp_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC hands this builder out through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module, so each FragmentC is built under an activity component and
   * inherits its bindings.
   */
  @dagger.Module(
      subcomponents = WheelKarelApp_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager reaches this builder through ActivityC's
     * FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityC also installs this module. Plain views hang directly under the activity, while views
   * tied to a fragment go through ViewWithFragmentC instead.
   */
  @dagger.Module(
      subcomponents = WheelKarelApp_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * ActivityC returns this builder from ViewComponentManager.ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so each ViewModelC is a child of the retained
   * component and can see the bindings from the modules installed there.
   */
  @dagger.Module(
      subcomponents = WheelKarelApp_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * A ViewModelC can only be created through this builder, because Dagger exposes subcomponents
     * through their builders.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module. Any binding scoped to ActivityRetainedC is therefore
   * shared by every ActivityC built from the same retained instance.
   */
  @dagger.Module(
      subcomponents = WheelKarelApp_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC exposes this builder via
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * SingletonC installs this module, making ActivityRetainedC the second level of the tree under
   * the root.
   */
  @dagger.Module(
      subcomponents = WheelKarelApp_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Returned through SingletonC's
     * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          CoroutinesModule.class,
          DataModule.class,
          FinishExamsWorker_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          NetworkModule.class,
          WheelKarelApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          WheelKarelApp_HiltComponents.ServiceCBuilderModule.class,
          WorkManagerModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements WheelKarelApp_GeneratedInjector,
      com.selnebex.cpv.di.WheelDatabaseEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Installs one BindsModule for each of twenty-two view models, plus Hilt's view-model factory
   * module. ActivityRetainedC lists a KeyModule for each of the same twenty-two, so adding or
   * removing a view model means editing both lists together. The factory reaches the bound view
   * models through ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules = {
          ActivityViewModel_HiltModules.BindsModule.class,
          DrivingCalendarViewModel_HiltModules.BindsModule.class,
          DrivingConfirmationViewModel_HiltModules.BindsModule.class,
          DrivingTimeSlotsViewModel_HiltModules.BindsModule.class,
          ExamResultViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainDrivingViewModel_HiltModules.BindsModule.class,
          MainProfileViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MessagesViewModel_HiltModules.BindsModule.class,
          NewsViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          PddListViewModel_HiltModules.BindsModule.class,
          PddViewModel_HiltModules.BindsModule.class,
          ProfileDocumentInfoViewModel_HiltModules.BindsModule.class,
          ProfileDocumentsViewModel_HiltModules.BindsModule.class,
          QuestionsViewModel_HiltModules.BindsModule.class,
          RegistrationViewModel_HiltModules.BindsModule.class,
          RootNavigationViewModel_HiltModules.BindsModule.class,
          ScheduleMainViewModel_HiltModules.BindsModule.class,
          ScheduleTimeSlotsViewModel_HiltModules.BindsModule.class,
          TicketsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Declares no methods of its own. Dagger builds the builder from the seed and build methods
    // inherited from ViewModelComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component. It member-injects the main activity through
   * MainActivity_GeneratedInjector and installs the builder modules that parent FragmentC and
   * ViewC. Its view-model entry points let the activity obtain the default and Hilt view-model
   * factories.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          WheelKarelApp_HiltComponents.FragmentCBuilderModule.class,
          WheelKarelApp_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Inherits every method from ActivityComponentBuilder, and ActivityRetainedC supplies it
    // through ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Fragment-level component whose only module is the builder module for ViewWithFragmentC.
   * FragmentEntryPoint lets fragments reach the default view-model factories as well.
   */
  @Subcomponent(
      modules = WheelKarelApp_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Adds nothing to FragmentComponentBuilder, and ActivityC binds it through
     * FragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Retained-activity component. Its twenty-two KeyModules mirror ViewModelC's BindsModules. It
   * also installs the lifecycle and SavedStateHandle modules and the builder modules for ActivityC
   * and ViewModelC, so both children see these bindings. ActivityComponentBuilderEntryPoint lets
   * ActivityComponentManager fetch ActivityC's builder from an existing instance.
   */
  @Subcomponent(
      modules = {
          ActivityViewModel_HiltModules.KeyModule.class,
          DrivingCalendarViewModel_HiltModules.KeyModule.class,
          DrivingConfirmationViewModel_HiltModules.KeyModule.class,
          DrivingTimeSlotsViewModel_HiltModules.KeyModule.class,
          ExamResultViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainDrivingViewModel_HiltModules.KeyModule.class,
          MainProfileViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MessagesViewModel_HiltModules.KeyModule.class,
          NewsViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          PddListViewModel_HiltModules.KeyModule.class,
          PddViewModel_HiltModules.KeyModule.class,
          ProfileDocumentInfoViewModel_HiltModules.KeyModule.class,
          ProfileDocumentsViewModel_HiltModules.KeyModule.class,
          QuestionsViewModel_HiltModules.KeyModule.class,
          RegistrationViewModel_HiltModules.KeyModule.class,
          RootNavigationViewModel_HiltModules.KeyModule.class,
          ScheduleMainViewModel_HiltModules.KeyModule.class,
          ScheduleTimeSlotsViewModel_HiltModules.KeyModule.class,
          TicketsViewModel_HiltModules.KeyModule.class,
          WheelKarelApp_HiltComponents.ActivityCBuilderModule.class,
          WheelKarelApp_HiltComponents.ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Inherits from ActivityRetainedComponentBuilder, and SingletonC binds it through
    // ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Has no modules of its own, so it sees only bindings inherited from FragmentC and that
   * component's ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Reached through FragmentC's ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Also has no modules. Since it sits under ActivityC, a view can use activity bindings but not
   * fragment ones.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound by ViewCBuilderModule, which only ActivityC installs.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Service-level component placed directly under SingletonC, with no modules of its own. It
   * member-injects FirebaseNotificationsServiceImpl, so that service can use singleton bindings
   * but none from the activity or view-model components.
   */
  @Subcomponent
  public abstract static class ServiceC implements FirebaseNotificationsServiceImpl_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Needs no methods, because Dagger creates the builder from what ServiceComponentBuilder
     * declares.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
