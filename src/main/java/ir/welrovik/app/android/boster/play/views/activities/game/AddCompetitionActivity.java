/*
 * Gathers a competition's fields through many small listeners and keeps the picks in fields of the
 * activity. Game, console and type are held as string ids, and picking a game resets the other two
 * and queues a fresh load of that game's consoles and types. In edit mode the intent's id adds a
 * delete button to the toolbar and loads the existing competition behind a loading dialog. In
 * create mode the team20 block starts hidden. The cropped image arrives through onActivityResult,
 * and both date fields share one date-picker method.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.listeners2.ActionClickListener;
import app.listeners2.ActivityClickListener;
import app.listeners2.ActivityClickListener2;
import app.listeners2.CalendarDateListener;
import app.listeners2.CaseClickListener;
import app.listeners2.EndDateFocusListener;
import app.listeners2.ListActionClickListener;
import app.listeners2.LoadCompetitionCallback;
import app.listeners2.LoadGameCallback;
import app.listeners2.ProfileActionClickListener;
import app.listeners2.StartDateFocusListener;
import app.listeners2.SwitchClickListener;
import app.listeners2.ViewClickListener;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.ui2.SelectModalFragment;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import com.theartofdev.edmodo.cropper.CropImage;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Console;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Creates a competition, or edits the one given by the "competitionId" extra (filled from GET
 * competition/{id}/main): image, name, game, console and type (picked in SelectModalFragment),
 * dates, capacity, cost, four awards, description, rules, the team20 counts and whether it is
 * public. Submit sends POST competition or POST competition/{id}; an edit can also delete it.
 */
public final class AddCompetitionActivity extends ThemedActivity implements SelectModalFragment.ModalListener {
    public static final int defaultCode = 0;
    public static final int DEFAULT_ID = 0;
    public static final int INIT_VALUE = 0;
    public static final int DEFAULT_VALUE = 0;
    /** ProfileActionClickListener kind 0 starts the image crop with this code. */
    public static final int REQUEST_CROP_IMAGE = 123;
    /** The picker codes SelectModalFragment hands back with the chosen item. */
    public static final int PICK_GAME = 1;
    public static final int PICK_CONSOLE = 2;
    public static final int PICK_TYPE = 3;

    /** Null for a new competition. */
    public Integer competitionId;
    /**
     * Null until a crop succeeds. In this class it is set only in onActivityResult.
     */
    public File imageFile;
    /** "0" until picked; the submit check asks for each. */
    public String gameId = "0";
    public String consoleId = "0";
    public String typeId = "0";
    /** The chosen game's consoles and competition types (type key to its text), from GET game/{id}. */
    public ArrayList<Console> consoles = new ArrayList<>();
    public HashMap<String, String> competitionTypes = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_competition);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        // The name is fully qualified because the imported ViewClickListener is the one in
        // app.listeners2, which is a different type.
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, new app.ui.handlers.ViewClickListener(1, this)).applyTint();
        ToolbarTextView.Factory.create(this, R.string.tab_competition, toolbar);
        ((CustomEditText) findCachedViewById(R.id.cedtDesc)).initialize();
        ((CustomEditText) findCachedViewById(R.id.cedtRules)).initialize();

        ((ImageView) findCachedViewById(R.id.imgImage)).setOnClickListener(new ProfileActionClickListener(0, this));
        ((Button) findCachedViewById(R.id.btnSelectGame)).setOnClickListener(new ViewClickListener(0, this));
        ((Button) findCachedViewById(R.id.btnSelectConsole)).setOnClickListener(new SwitchClickListener(0, this));
        ((Button) findCachedViewById(R.id.btnSelectType)).setOnClickListener(new app.ui.handlers.ActivityClickListener2(1, this));
        // Focusing a date field, or tapping it again, opens the calendar.
        CustomEditText startDate = (CustomEditText) findCachedViewById(R.id.cedtStartDate);
        startDate.setOnClickListener(new CaseClickListener(this, 0));
        startDate.getEdtText().setOnFocusChangeListener(new StartDateFocusListener(this));
        CustomEditText endDate = (CustomEditText) findCachedViewById(R.id.cedtEndDate);
        endDate.setOnClickListener(new ActionClickListener(this, 0));
        endDate.getEdtText().setOnFocusChangeListener(new EndDateFocusListener(this));
        ((Button) findCachedViewById(R.id.btnRules)).setOnClickListener(new ActivityClickListener2(0, this));
        ((Button) findCachedViewById(R.id.btnSubmit)).setOnClickListener(new ActivityClickListener(0, this));

        // Edit mode is chosen by whether the extra exists, not by its value, so an explicitly
        // passed id of 0 still counts as an edit.
        if (getIntent().hasExtra("competitionId")) {
            competitionId = getIntent().getIntExtra("competitionId", 0);
            // The delete button exists only in edit mode and sits at the toolbar's end, opposite
            // the back button.
            ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_delete, Gravity.END, new ListActionClickListener(0, this)).applyTint();
            // The loading dialog is created and stored before the competition request is enqueued.
            progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
            ApiClient.getInstance().getService().getCompetitionMain(competitionId).enqueue(new LoadCompetitionCallback(this));
        } else {
            // In create mode the team block stays hidden until a type whose value is "team20" is
            // picked in onItemSelected.
            findCachedViewById(R.id.layoutTeam20).setVisibility(View.GONE);
        }
    }

    /**
     * Opens at today's date, read from a new Calendar. Calendar.MONTH is zero-based, which is the
     * month form DatePickerDialog takes. The same Calendar and the target field go to
     * CalendarDateListener.
     */
    public final void showDatePicker(CustomEditText field) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new CalendarDateListener(calendar, field),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onItemSelected(SelectModalFragment.SelectItem item, int uniqueCode) {
        // Only the three picker codes are handled. Any other code matches no case and changes
        // nothing.
        switch (uniqueCode) {
            case PICK_GAME:
                gameId = item.getValue();
                ((Button) findCachedViewById(R.id.btnSelectGame)).setText(item.getText());
                // Consoles and types belong to the game, so they are picked again.
                consoleId = "0";
                typeId = "0";
                // Clearing the lists drops the previous game's consoles and types, so they are
                // empty until the new game's details arrive.
                consoles.clear();
                competitionTypes.clear();
                ((Button) findCachedViewById(R.id.btnSelectConsole)).setText(R.string.error_select_console);
                ((Button) findCachedViewById(R.id.btnSelectType)).setText(R.string.error_competition_type);
                // Each game pick creates a new loading dialog and queues its own GET game/{id}
                // request, so quick repeated picks send several requests.
                progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
                ApiClient.getInstance().getService().getGameDetails(gameId).enqueue(new LoadGameCallback(this));
                break;
            case PICK_CONSOLE:
                consoleId = item.getValue();
                ((Button) findCachedViewById(R.id.btnSelectConsole)).setText(item.getText());
                break;
            case PICK_TYPE:
                typeId = item.getValue();
                ((Button) findCachedViewById(R.id.btnSelectType)).setText(item.getText());
                // Only a team20 competition asks for the match and team counts.
                ((LinearLayout) findCachedViewById(R.id.layoutTeam20)).setVisibility("team20".equals(typeId) ? View.VISIBLE : View.GONE);
                // The max-members field is made visible after every type pick, whatever the type.
                findCachedViewById(R.id.cedtTeamMaxMembers).setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop keeps the earlier image.
        if (requestCode == REQUEST_CROP_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = CropImage.getActivityResult(data).getUri();
            // imageFile takes the path part of the crop result's Uri, while the preview below is
            // set from the Uri itself.
            imageFile = new File(uri.getPath());
            ((ImageView) findCachedViewById(R.id.imgImage)).setImageURI(uri);
        }
    }
}
