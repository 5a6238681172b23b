package app.di;

import components.GeneratedComponent;

import viewmodels.ViewModelMaps;

public abstract class ViewModelComponentBase implements ViewModelMaps.MapEntryPoint, GeneratedComponent {}
