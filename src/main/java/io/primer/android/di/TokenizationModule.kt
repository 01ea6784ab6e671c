/*
 * Builds a Koin module that wires up tokenization: a shared 3DS SDK class validator, a named
 * logger, a resume-handler factory, the tokenization repository and interactor, and the
 * tokenization view model. Types such as Model, PrimerConfig, EventDispatcher and the token and
 * payment-method repositories are fetched with get() but not declared here. They must come from
 * other loaded modules, or resolution fails when first requested. Since tokenizationModule is a
 * lambda, each call returns a new Module.
 */
package io.primer.android.di

import io.primer.android.analytics.domain.repository.AnalyticsRepository
import io.primer.android.completion.ResumeHandlerFactory
import io.primer.android.data.tokenization.repository.TokenizationDataRepository
import io.primer.android.domain.deeplink.async.AsyncPaymentMethodDeeplinkInteractor
import io.primer.android.domain.payments.apaya.ApayaSessionInteractor
import io.primer.android.domain.payments.paypal.PaypalOrderInfoInteractor
import io.primer.android.domain.token.ValidateTokenRepository
import io.primer.android.domain.token.repository.ClientTokenRepository
import io.primer.android.domain.tokenization.TokenizationInteractor
import io.primer.android.domain.tokenization.repository.TokenizationRepository
import io.primer.android.events.EventDispatcher
import io.primer.android.logging.DefaultLogger
import io.primer.android.logging.Logger
import io.primer.android.model.Model
import io.primer.android.model.dto.PrimerConfig
import io.primer.android.threeds.domain.respository.PaymentMethodRepository
import io.primer.android.threeds.helpers.ThreeDsSdkClassValidator
import io.primer.android.viewmodel.TokenizationViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * One constant serves as both the Koin qualifier and the logger's name, so the lookup in the
 * ResumeHandlerFactory binding matches this logger definition.
 */
private const val RESUME_HANDLER_LOGGER_NAME = "RESUME_HANDLER"

val tokenizationModule: () -> Module = {
    module {
        // A single instance, so ResumeHandlerFactory and TokenizationInteractor share the same
        // validator.
        single {
            ThreeDsSdkClassValidator()
        }

        // The qualifier keeps this Logger apart from any unqualified Logger binding, and factory
        // yields a new logger on each resolution.
        factory<Logger>(qualifier = named(RESUME_HANDLER_LOGGER_NAME)) {
            DefaultLogger(RESUME_HANDLER_LOGGER_NAME)
        }

        // A new factory is made on each get, but the singleton interactor below resolves it once
        // and keeps that instance.
        factory {
            ResumeHandlerFactory(
                validateTokenRepository = get<ValidateTokenRepository>(),
                clientTokenRepository = get<ClientTokenRepository>(),
                paymentMethodRepository = get<PaymentMethodRepository>(),
                analyticsRepository = get<AnalyticsRepository>(),
                sdkClassValidator = get<ThreeDsSdkClassValidator>(),
                eventDispatcher = get<EventDispatcher>(),
                logger = get<Logger>(named(RESUME_HANDLER_LOGGER_NAME))
            )
        }

        // Registered under the interface type, so get<TokenizationRepository>() finds it while the
        // concrete class is not bound on its own.
        single<TokenizationRepository> {
            TokenizationDataRepository(
                apiService = get<Model>()
            )
        }

        single {
            TokenizationInteractor(
                tokenizationRepository = get<TokenizationRepository>(),
                cardNetworkRepository = get<PaymentMethodRepository>(),
                threeDsSdkClassValidator = get<ThreeDsSdkClassValidator>(),
                resumeHandlerFactory = get<ResumeHandlerFactory>(),
                eventDispatcher = get<EventDispatcher>()
            )
        }

        // The viewModel DSL ties each instance to its ViewModel owner's lifecycle, unlike the
        // singletons it depends on.
        viewModel {
            TokenizationViewModel(
                apiService = get<Model>(),
                config = get<PrimerConfig>(),
                tokenizationInteractor = get<TokenizationInteractor>(),
                apayaInteractor = get<ApayaSessionInteractor>(),
                paypalOrderInfoInteractor = get<PaypalOrderInfoInteractor>(),
                asyncPaymentMethodDeepLinkInteractor = get<AsyncPaymentMethodDeeplinkInteractor>()
            )
        }
    }
}
