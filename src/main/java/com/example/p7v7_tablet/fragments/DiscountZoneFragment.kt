/*
 * Shows a discount's description and a remote image in the QR-code view, fed by the
 * discountResponse LiveData on the host MainActivity's view model. The binding inflated in
 * onCreateView is the one the observer registered in onStart writes to.
 */
package com.example.p7v7_tablet.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.activities.MainActivity
import com.example.p7v7_tablet.databinding.FragmentDiscountZoneBinding
import com.squareup.picasso.Picasso

class DiscountZoneFragment : Fragment() {

    private lateinit var binding: FragmentDiscountZoneBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDiscountZoneBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        val mActivity = activity as MainActivity
        // onStart runs on every restart, so clearing this fragment's observers first keeps a
        // single observer registered.
        mActivity.viewModel.discountResponse.removeObservers(this)
        mActivity.viewModel.discountResponse.observe(this){ response->
            if(response.isSuccessful){
                // A null body sets the text to null.
                binding.tvDescription.text = response.body()?.description
                Picasso.get()
                    .load(
                        "https://files.example/api/file/get/p7/"
                                + response.body()?.image.toString()
                    )
                    .placeholder(R.drawable.progress_animation)
                    .into(binding.ivQRcode)
            } else {
                // On failure only the HTTP status code is logged, so the views keep whatever they
                // showed before.
                Log.d("Response",response.code().toString())
            }
        }


    }

}
