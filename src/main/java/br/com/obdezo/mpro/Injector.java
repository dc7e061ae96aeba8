/*
 * Dagger component over BasicModule; its Singleton scope gives each accessor one shared instance
 * per component.
 */
package br.com.obdezo.mpro;

import dagger.Component;

import io.reactivex.Scheduler;

import javax.inject.Singleton;

/**
 * Component for dependency peers
 */
@Component(modules = BasicModule.class)
@Singleton
interface Injector {

    Instrument instrument();

    Driver driver();

    Scheduler androidScheduler();
}
