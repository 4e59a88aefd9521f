/*
 * Holds one shared dispatcher, set when the class loads, and builds coroutine scopes on it.
 */
package com.yandex.mobile.ads.impl;

import coroutine.jobs.CategoryRepository;
import coroutine.jobs.CoroutineRunner;
import coroutine.jobs.CoroutineScope;
import coroutines.Dispatcher;
import coroutines.Job;
import scheduling.DispatchersHolder;
import scheduling.SharedDispatcher;

import org.jetbrains.annotations.NotNull;

public final class ScopeProvider {

    @NotNull
    private static final Dispatcher context;
    static {
        DispatchersHolder holder = CategoryRepository.holder;
        context = SharedDispatcher.INSTANCE;
    }

    @NotNull
    public static CoroutineScope newScope() {
        // A fresh Job is created on every call, so scopes returned here do not share a job even
        // though they share the dispatcher.
        Job job = CoroutineRunner.createJob();
        return CoroutineRunner.createScope(kotlin.coroutines.ILill1111LIIi.IlLL11iiiIlLL(context, job));
    }

    @NotNull
    public static Dispatcher getContext() {
        return context;
    }
}
