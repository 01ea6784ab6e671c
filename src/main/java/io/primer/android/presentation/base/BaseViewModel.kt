/*
 * Base view model that lets subclasses record analytics events in the background, tied to the view
 * model's coroutine scope.
 */
package io.primer.android.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.primer.android.analytics.domain.AnalyticsInteractor
import io.primer.android.analytics.domain.models.BaseAnalyticsParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal open class BaseViewModel(
    private val analyticsInteractor: AnalyticsInteractor
) : ViewModel() {

    fun addAnalyticsEvent(params: BaseAnalyticsParams): Job {
        // viewModelScope cancels this work when the view model is cleared; the returned Job lets
        // callers await or cancel it.
        return viewModelScope.launch {
            // The empty collect runs the interactor's flow and drops every emitted value.
            analyticsInteractor(
                params
            ).collect {}
        }
    }
}
