/*
 * Registers the shadows that stand in for the native core OptimaCommonPackage (hand-written in
 * place of what org.robolectric:processor would generate). Keys are canonical names (Outer.Inner).
 */
package com.galvemex.mobileapps.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

public class NativeCoreShadowProvider implements ShadowProvider {
    private static final String APP = "com.galvemex.mobileapps.";
    // The classes with native methods that the stand-in answers, as in instrumentedPackages.
    private static final List<String> PROXIED = List.of(
            "bootstrapper.CommonTypeProvider", "applicationstaterepository.UserConsent",
            "applicationstaterepository.ConnectedDeviceInfo", "analytics.UserPropertyRepository",
            "application.DemoService", "patientinsights.PatientRatingService", "patientinsights.WebConfigurator",
            "patientinsights.SituationProblemTypeMapper",
            "requiredinterface.DiscoveryWorkflowServiceAsync", "requiredinterface.PairingWorkflowServiceAsync",
            "application.ConnectionService", "application.HIDataCaptureService", "application.FileSystemAccessService");
    // Djinni parsers: static native methods only, no proxy.
    private static final String PARSER = "patientinsights.PatientInsightsFeatureParser";
    private static final String SCREEN_PARSER = "analytics.ManualScreenNameParser";

    @Override
    public void reset(ClassTracker tracker) {
        // A generated provider's reset calls each shadow's @Resetter; no shadow here declares one,
        // so this clears NativeCore instead.
        NativeCore.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        // Gives whole class names, where a provider generated by org.robolectric:processor gives
        // the packages of the shadowed classes.
        return Stream.concat(PROXIED.stream(), Stream.of(PARSER, SCREEN_PARSER)).map(name -> APP + name).toArray(String[]::new);
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        String shadows = NativeCoreShadows.class.getName() + "$Shadow";
        List<Map.Entry<String, String>> entries = new ArrayList<>();
        entries.add(Map.entry(APP + "bootstrapper.CommonTypeProvider", shadows + "CommonTypeProvider"));
        entries.add(Map.entry(APP + PARSER, shadows + "PatientInsightsFeatureParser"));
        entries.add(Map.entry(APP + SCREEN_PARSER, shadows + "ManualScreenNameParser"));
        for (String name : PROXIED) {
            String simple = name.substring(name.indexOf('.') + 1);
            entries.add(Map.entry(APP + name + ".CppProxy", shadows + simple + "Proxy"));
        }
        return entries;
    }
}
