package com.android.mobile.diandao;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the backend stand-in (package server) loaded once for the whole JVM rather
 * than once per sandbox, so that every test class talks to the same running server. The WeChat
 * SDK's classes lack the stack map frames that the JVM's verifier wants (Android's doesn't):
 * instrumenting rewrites them with frames.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .addInstrumentedPackage("com.tencent.mm.opensdk")
                .build();
    }
}
