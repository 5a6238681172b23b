package app.dao;

import strings.StringDecoder;
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase;

public final class DeleteLocatorIconColorStatement extends v3.s_2 {
    @Override // v3.s_2
    public final String b() {
        StringDecoder.a("", "");
        return StringDecoder.a("", "");
    }

    public DeleteLocatorIconColorStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }
}
