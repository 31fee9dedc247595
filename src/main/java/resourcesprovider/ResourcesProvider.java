/*
 * Forms the abstract base for the resources SDK: subclasses supply the language, the style, the
 * image loader and the dark mode config, and they receive a dispatcher and exception handler
 * through initialize. On construction it builds a coroutine scope from the shared
 * ResourcesExecutors dispatcher and handler, so every provider runs its work on the same executor.
 */
package resourcesprovider;

import com.seldedex.mbanking.resources.exception.ResourcesSdkException;
import language.LanguageApi;
import com.seldedex.mbanking.resources.module.style.ResourcesSdkStyle;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import resources2.ResourcesExecutors;

import darkmode.DarkModeApi;

import app.image.SdkImageLoader;

import kotlin.jvm.functions.Function1;

public abstract class ResourcesProvider {

    public abstract LanguageApi getLanguage();

    public abstract ResourcesSdkStyle getStyle();

    public abstract SdkImageLoader getStorage();

    public abstract DarkModeApi getConfig();

    public ResourcesProvider() {
        ExecutorCoroutineDispatcher dispatcher = ResourcesExecutors.dispatcher;
        CoroutineScope scope;
        // Scope built on the shared dispatcher together with the shared exception handler
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(ResourcesExecutors.dispatcher).plus(ResourcesExecutors.exceptionHandler));

        // The SupervisorJob keeps one failing child coroutine from cancelling the scope or its
        // sibling coroutines, and uncaught failures go to the shared handler.
        this.scope = scope;
    }

    /**
     * Each subclass decides how to use the given dispatcher and the handler for
     * ResourcesSdkException.
     */
    public abstract void initialize(
            CoroutineDispatcher dispatcher,
            Function1<? super ResourcesSdkException, kotlin.Unit> exceptionHandler
    );

    /**
     * Assigned once in the constructor and never replaced. Subclasses should launch their work
     * here so that it uses the shared dispatcher and handler.
     */
    public final CoroutineScope scope;

}
