package app.dao;

import strings.StringDecoder;
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase;
import fenrato.locationtracker.familylocator.trackingapp.model.LocatorIconColor;

public final class LocatorIconColorInsertionAdapter extends v3.f_2 {
    @Override // v3.f_2
    public final String b() {
        return StringDecoder.a("", "");
    }

    public LocatorIconColorInsertionAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // v3.f_2
    public final void d(z3.f_2 statement, Object obj) {
        LocatorIconColor locatorIconColor = (LocatorIconColor) obj;
        if (locatorIconColor.getUserId() == null) {
            statement.b0(1);
        } else {
            statement.q(1, locatorIconColor.getUserId());
        }
        statement.L(2, locatorIconColor.getColor());
        if (locatorIconColor.getBak1() == null) {
            statement.b0(3);
        } else {
            statement.q(3, locatorIconColor.getBak1());
        }
        if (locatorIconColor.getBak2() == null) {
            statement.b0(4);
        } else {
            statement.q(4, locatorIconColor.getBak2());
        }
        if (locatorIconColor.getBak3() == null) {
            statement.b0(5);
        } else {
            statement.q(5, locatorIconColor.getBak3());
        }
        if (locatorIconColor.getBak4() == null) {
            statement.b0(6);
        } else {
            statement.q(6, locatorIconColor.getBak4());
        }
        if (locatorIconColor.getBak5() == null) {
            statement.b0(7);
        } else {
            statement.q(7, locatorIconColor.getBak5());
        }
        statement.L(8, locatorIconColor.getBak6());
        statement.L(9, locatorIconColor.getBak7());
        statement.L(10, locatorIconColor.getBak8());
        statement.L(11, locatorIconColor.getBak9());
        statement.L(12, locatorIconColor.getBak10());
    }
}
