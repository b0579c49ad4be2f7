// Stand-in for the translation core: what a collection of one object's strings works with.
package com.e1c.langtool.v8.dt.collector;

import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.collector.ICollectingParameters;
import com.e1c.langtool.collector.IFeatureValueCollectingService;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;

import java.util.function.BiConsumer;

import org.eclipse.core.resources.IFile;

public record CollectingContext(ICollectingParameters getParameters,
    IFeatureValueCollectingService getCollectingService, IFeatureSettingsService getSettingsService,
    ITranslationFeatureKeyProvider getKeyProvider, IComputedNameService getComputedNameService,
    String getDefaultLanguageCode, BiConsumer<Object, FeatureValue> getAddAction, IFile getFile)
{
}
