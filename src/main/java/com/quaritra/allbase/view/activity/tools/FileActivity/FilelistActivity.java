/*
 * Lets the user browse folders under the app's external files directory and return a chosen file's
 * path and name to the calling activity. bindView creates a main-thread Handler and the shared
 * list, then getData starts a background thread whose findAllFiles lists one folder and posts the
 * entries as message 1. The handler copies them into mList, which MyFileAdapter reads directly,
 * and refreshes the ListView. Tapping a folder repeats the scan for that folder, and tapping a
 * file sets the result intent and finishes.
 */
package com.quaritra.allbase.view.activity.tools.FileActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.quaritra.allbase.common.utils.ActivityUtils;
import com.quaritra.allbase.common.utils.LogUtils;
import com.quaritra.allbase.view.base.BaseActivity;
import com.raldavex.aid.R;

import java.io.File;
import java.util.ArrayList;

public class FilelistActivity extends BaseActivity<IFilelistActivity, FilelistPresenter> implements IFilelistActivity, AdapterView.OnItemClickListener {
    private static final String TAG = "FilelistActivity";
    /**
     * Created on the first folder result and reused after that, since it reads mList by reference.
     */
    private MyFileAdapter mAdapter;
    private FilelistActivity mContext;
    /**
     * Touched only on the main thread, in the handler and the click listener; scan threads build
     * their own lists.
     */
    private ArrayList<FileEntity> mList;
    private ListView mListView;
    /**
     * Starting folder of the browser, the app-specific external files directory.
     */
    String sdRootPath = null;
    /**
     * Folder last opened, set at start and on each folder tap.
     */
    private File currentFile = null;
    private Handler mHandler;
    @Override
    protected int getContentViewId() {
        return R.layout.file_list;
    }

    @Override
    protected FilelistPresenter createPresenter() {
        return new FilelistPresenter();
    }

    @Override
    protected void initBeforeSetContent() {

    }

    @Override
    protected void bindView() {
        // The no-argument Handler binds to the looper of the thread that builds it, here the main
        // thread, so handleMessage may touch views. It must exist before getData runs, since
        // findAllFiles posts through it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // Clear then addAll keeps the same list object that the adapter holds, so
                    // notifyDataSetChanged shows the new folder; assigning a new list would leave
                    // the adapter on the old one.
                    mList.clear();
                    mList.addAll((ArrayList<FileEntity>) msg.obj);
                    if (mAdapter == null) {
                        mAdapter = new MyFileAdapter(mContext, mList);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        mContext = this;
        mList = new ArrayList<>();
        // getExternalFilesDir returns null when shared storage is unavailable, and then this line
        // throws.
        sdRootPath = this.getExternalFilesDir("").getAbsolutePath();
        currentFile = new File(sdRootPath);
        System.out.println(sdRootPath
        );
        // initView finds mListView before the scan starts; the scan's message is handled on the
        // main thread only after bindView returns, so the view is ready by then.
        initView();

        getData(sdRootPath);

    }

    @Override
    public void initView() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mListView = findViewById(R.id.filename);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
                // Position indexes mList directly because the adapter shows mList in the same
                // order.
                final FileEntity entity = mList.get(position);
                if (entity.getFileType() == FileEntity.Type.FLODER) {
                    // A folder tap starts a new background scan; after quick taps several scans
                    // may run, and whichever posts last fills the list.
                    currentFile = new File(entity.getFilePath());
                    getData(entity.getFilePath());
                } else if (entity.getFileType() == FileEntity.Type.FILE) {
                    // The click already runs on the main thread, so runOnUiThread executes the
                    // Runnable at once rather than queueing it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.putExtra("getFilePath", entity.getFilePath());
                            intent.putExtra("getFileName", entity.getFileName());
                            intent.putExtra("result_file_path", entity.getFilePath());
                            Log.i(TAG, "getFilePath: "+entity.getFilePath());
                            Log.i(TAG, "getFileName: "+entity.getFileName());
                            // 0x502 is 1282 unless the caller asks for its own code (FileUtils.fileToHex:
                            // RESULT_OK). The caller reads "getFilePath"/"getFileName" or "result_file_path".
                            FilelistActivity.this.setResult(getIntent().getIntExtra("result_code", 0x502),intent);
                            // setResult comes before finish so the caller receives this intent.
                            finish();
                            ActivityUtils.showToast(entity.getFilePath());
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Static reference to the live activity, set and cleared by the two BaseActivity hooks below.
     */
    private static FilelistActivity instance;

    @Override
    protected void setInstance() {
        instance = this;
    }

    @Override
    protected void removeInstance() {
        instance = null;
    }

    /*重新查询显示*/
    private void getData(final String path) {
        // Each call starts a fresh thread; the scan result reaches the UI only through mHandler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                findAllFiles(path);
            }
        }.start();

    }

    /**
     * Lists one folder synchronously on the caller's thread and posts the result; getData calls it
     * off the main thread.
     */
    public void findAllFiles(String path) {
        // The entries go to a list of this thread; the UI thread puts them into mList (message 1).
        ArrayList<FileEntity> list = new ArrayList<>();
        // For a null or empty path no message is sent, so the list view keeps its entries.
        if (path == null || path.equals("")) {
            return;
        }
        File thisFile = new File(path);
        // listFiles gives null when the path is not a folder or cannot be read; an empty list is
        // still posted then, and the view empties. Entry order is whatever listFiles returns, with
        // no sorting.
        File[] files = thisFile.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                FileEntity entity = new FileEntity();
                if (files[i].isDirectory()) {
                    entity.setFileType(FileEntity.Type.FLODER);
                } else {
                    entity.setFileType(FileEntity.Type.FILE);
                }
                entity.setFileName(files[i].getName());
                entity.setFilePath(files[i].getAbsolutePath());
                // Size in bytes as a decimal string, e.g. a 2048-byte file gives "2048";
                // File.length is unspecified for folders.
                entity.setFileSize("" + files[i].length());
                list.add(entity);
            }
        }
        // Message what 1 carries the list as obj; this thread does not touch the list after
        // sending.
        mHandler.obtainMessage(1, list).sendToTarget();
    }

    /**
     * Adapter over the activity's own mList, so it sees every change the handler makes.
     */
    class MyFileAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private ArrayList<FileEntity> mAList;
        private Context mContext;

        public MyFileAdapter(FilelistActivity context, ArrayList<FileEntity> list) {
            this.mContext = context;
            this.mAList = list;
            mInflater = LayoutInflater.from(context);
        }


        @Override
        public int getCount() {
            return mAList.size();
        }


        @Override
        public Object getItem(int position) {
            return mAList.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Two view types, folder 0 and file 1, keep recycled rows within their own kind; both
         * inflate item_file_list and set only the name.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (mAList.get(position).getFileType() == FileEntity.Type.FLODER) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            int type = getItemViewType(position);
            FileEntity entity = mAList.get(position);
            // A null convertView means a new row, so the row is inflated and its views are kept in
            // a ViewHolder tag; otherwise the tagged holder is reused, skipping findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                switch (type) {
                    case 0:
                        convertView = mInflater.inflate(R.layout.item_file_list, parent, false);
                        viewHolder.iv = convertView.findViewById(R.id.item_imageview);
                        viewHolder.tv = convertView.findViewById(R.id.file_name);
                        break;
                    case 1:
                        convertView = mInflater.inflate(R.layout.item_file_list, parent, false);
                        viewHolder.iv = convertView.findViewById(R.id.item_imageview);
                        viewHolder.tv = convertView.findViewById(R.id.file_name);
                        break;
                }
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            switch (type) {
                case 0:
                    viewHolder.tv.setText(entity.getFileName());
                    break;
                case 1:
                    viewHolder.tv.setText(entity.getFileName());
                    break;
            }
            return convertView;
        }
    }

   /**
    * Caches one row's views so getView looks them up only once per inflated row.
    */
   class ViewHolder {
        ImageView iv;
        TextView tv;
    }




    /**
     * 左上角按钮的点击响应
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home-as-up, enabled in initView, closes the picker without setResult, so the caller gets
        // the default canceled result.
        switch (item.getItemId()) {
             case android.R.id.home:
                 finish();
                 break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes msg through LogUtils.e_write only when WRITE_EXTERNAL_STORAGE is granted; otherwise
     * the message is dropped.
     */
    protected void LOG(String msg) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            LogUtils.e_write(TAG, "" + msg);

        }
    }
}
