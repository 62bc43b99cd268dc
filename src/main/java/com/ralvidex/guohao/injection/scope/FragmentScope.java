package com.ralvidex.guohao.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** One instance per fragment component. */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
