package app.di;

import components.GeneratedComponent;

import retained.RetainedComponent;

public abstract class ApplicationComponentBase implements RetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, GeneratedComponent {}
